/*
 * Declares one package, FisPro, held as an RPackageModel with the manager name
 * rEnginePackageManager; every method forwards to it, and FISPRO_RPACKAGES lists all constants in
 * declaration order as an immutable list.
 */
package org.fispro.r.packages;

import com.google.common.collect.ImmutableList;

import java.beans.PropertyChangeListener;
import java.io.OutputStream;
import java.util.List;

import org.rosuda.REngine.REngine;
import org.util.r2.packages.RPackage;
import org.util.r2.packages.RPackageModel;
import org.util.r2.packages.exception.RPackageException;

/**
 * Stand-in for the FisPro library's R bridge: own code written from the callers. The R packages of
 * FisPro; each constant forwards to a wrapped RPackageModel.
 */
public enum RFisProPackages implements RPackage {

	FISPRO_PACKAGE("FisPro");

	public static final List<RPackage> FISPRO_RPACKAGES = ImmutableList.copyOf(RFisProPackages.values());

	private final RPackage rPackage;

	private RFisProPackages(String packageName) {
		this.rPackage = new RPackageModel(packageName, "rEnginePackageManager");
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		rPackage.addPropertyChangeListener(listener);
	}

	@Override
	public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
		rPackage.addPropertyChangeListener(property, listener);
	}

	@Override
	public String getName() {
		return rPackage.getName();
	}

	@Override
	public PropertyChangeListener[] getPropertyChangeListeners() {
		return rPackage.getPropertyChangeListeners();
	}

	@Override
	public PropertyChangeListener[] getPropertyChangeListeners(String property) {
		return rPackage.getPropertyChangeListeners(property);
	}

	@Override
	public void install(OutputStream outputStream) throws RPackageException {
		rPackage.install(outputStream);
	}

	@Override
	public void installDependencies(OutputStream outputStream) throws RPackageException {
		rPackage.installDependencies(outputStream);
	}

	@Override
	public boolean isDependenciesInstalled() throws RPackageException {
		return rPackage.isDependenciesInstalled();
	}

	@Override
	public boolean isInstalled() throws RPackageException {
		return rPackage.isInstalled();
	}

	@Override
	public boolean isInstalling() {
		return rPackage.isInstalling();
	}

	@Override
	public boolean isLoaded(REngine engine) throws RPackageException {
		return rPackage.isLoaded(engine);
	}

	@Override
	public boolean isUpdatable() throws RPackageException {
		return rPackage.isUpdatable();
	}

	@Override
	public void load(REngine engine) throws RPackageException {
		rPackage.load(engine);
	}

	@Override
	public void remove(OutputStream outputStream) throws RPackageException {
		rPackage.remove(outputStream);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		rPackage.removePropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
		rPackage.removePropertyChangeListener(property, listener);
	}

	@Override
	public void setDependenciesInstalled(boolean dependenciesInstalled) {
		rPackage.setDependenciesInstalled(dependenciesInstalled);
	}

	@Override
	public void setInstalled(boolean installed) {
		rPackage.setInstalled(installed);
	}

	@Override
	public void setUpdatable(boolean updatable) {
		rPackage.setUpdatable(updatable);
	}

	@Override
	public void unload(REngine engine) throws RPackageException {
		rPackage.unload(engine);
	}
}
