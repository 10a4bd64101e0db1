/*
 * Exposes one module, named FisPro with only the FisPro package, built when the enum loads; every
 * method forwards to that module.
 */
package org.fispro.r.module;

import java.beans.PropertyChangeListener;
import java.util.List;

import org.fispro.r.packages.RFisProPackages;
import org.util.r2.module.RModule;
import org.util.r2.module.RModuleBuilder;
import org.util.r2.packages.RPackage;

/**
 * Stand-in for the FisPro library's R bridge: own code written from the callers. The R module of
 * FisPro (its package, no scripts); each constant forwards to a built RModule.
 */
public enum RFisProModules implements RModule {

	FISPRO_MODULE(RModuleBuilder.getRModuleBuilder().name("FisPro").packages(RFisProPackages.FISPRO_PACKAGE).build());

	private final RModule rModule;

	private RFisProModules(RModule rModule) {
		this.rModule = rModule;
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener pl) {
		rModule.addPropertyChangeListener(pl);
	}

	@Override
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener pl) {
		rModule.addPropertyChangeListener(propertyName, pl);
	}

	@Override
	public String getName() {
		return rModule.getName();
	}

	@Override
	public PropertyChangeListener[] getPropertyChangeListeners() {
		return rModule.getPropertyChangeListeners();
	}

	@Override
	public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
		return rModule.getPropertyChangeListeners(propertyName);
	}

	@Override
	public List<RModule> getRModules() {
		return rModule.getRModules();
	}

	@Override
	public List<RPackage> getRPackages() {
		return rModule.getRPackages();
	}

	@Override
	public List<String> getRScripts() {
		return rModule.getRScripts();
	}

	@Override
	public boolean isEnabled() {
		return rModule.isEnabled();
	}

	@Override
	public void load() throws Exception {
		rModule.load();
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener pl) {
		rModule.removePropertyChangeListener(pl);
	}

	@Override
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener pl) {
		rModule.removePropertyChangeListener(propertyName, pl);
	}
}
