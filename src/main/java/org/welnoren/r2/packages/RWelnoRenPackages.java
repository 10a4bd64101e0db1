/*
 * Enumerates the R packages the application depends on. Each constant wraps an RPackageModel built
 * from a package name and the name of a package manager. Every RPackage method forwards to that
 * model, so each enum constant is a single shared package object. Its installed, updatable and
 * dependency flags, once the install checks set them, are seen by every caller. WELNOREN_RPACKAGES
 * joins these constants with the FisPro package list.
 */
package org.welnoren.r2.packages;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.beans.PropertyChangeListener;
import java.io.OutputStream;
import java.util.List;

import org.fispro.r.packages.RFisProPackages;
import org.rosuda.REngine.REngine;
import org.util.r2.packages.RPackage;
import org.util.r2.packages.RPackageModel;
import org.util.r2.packages.exception.RPackageException;

public enum RWelnoRenPackages implements RPackage {

	R6("R6"),
	
	SP("sp"),
	SF("sf"),
	RASTER("raster"),
	GSTAT("gstat"),
	AUTOMAP("automap"),
	
	/* Bioconductor packages */
	EBIMAGE("EBImage", "bioconductorPackageManager"),
	
	DATA_TREE("data.tree"),

	NNLS("nnls"),

	FOREACH("foreach");
	
	/**
	 * The constants come first in declaration order, then the FisPro packages, and the result is
	 * an immutable copy. Because this field is declared after the constants, it is initialized
	 * once values() is complete.
	 */
	public static final List<RPackage> WELNOREN_RPACKAGES = ImmutableList.copyOf(
			Iterables.concat(
					ImmutableList.copyOf(RWelnoRenPackages.values()),
					RFisProPackages.FISPRO_RPACKAGES));

	private final RPackage rPackage;

	private RWelnoRenPackages(RPackage rPackage) {
		this.rPackage = rPackage;
	}

	/**
	 * Constants given only a name, such as SP, use the rEnginePackageManager manager; EBIMAGE
	 * passes its own.
	 */
	private RWelnoRenPackages(String packageName) {
		this(packageName, "rEnginePackageManager");
	}

	/**
	 * Both other constructors end here, so each constant owns exactly one RPackageModel.
	 */
	private RWelnoRenPackages(String packageName, String packageManager) {
		this(new RPackageModel(packageName, packageManager));
	}

	/**
	 * Listeners are registered on the wrapped model and hear whatever property changes it fires.
	 */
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

	/**
	 * These setters are what the install and installable checks call to record R's answers on the
	 * shared model.
	 */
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
