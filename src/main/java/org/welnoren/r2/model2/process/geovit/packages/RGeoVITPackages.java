/*
 * Lists the extra R packages the GeoVIT code needs as enum constants that each act as an RPackage.
 * Each constant builds its own RPackageModel from the package name and the "rEnginePackageManager"
 * bean name. Every interface method forwards to that model, so install, load and listener state
 * live in the model for that constant. GEOVIT_RPACKAGES exposes all constants as one list.
 */
package org.welnoren.r2.model2.process.geovit.packages;

import com.google.common.collect.ImmutableList;

import java.beans.PropertyChangeListener;
import java.io.OutputStream;
import java.util.List;

import org.rosuda.REngine.REngine;
import org.util.r2.packages.RPackage;
import org.util.r2.packages.RPackageModel;
import org.util.r2.packages.exception.RPackageException;

public enum RGeoVITPackages implements RPackage {
		/**
		 * Arguments are R package names as given to the package model, hence the dot in
		 * "data.table".
		 */
		DPLYR("dplyr"), CLHS("clhs"), MAPTOOLS("maptools"), DATA_TABLE(
				"data.table");
	
	/**
	 * The delegate that every RPackage method below forwards to unchanged.
	 */
	private final RPackage rPackage;

	RGeoVITPackages(RPackage rPackage) {
		this.rPackage = rPackage;
	}

	RGeoVITPackages(String packageName) {
		// A package name alone falls back to the "rEnginePackageManager" bean name.
		this(packageName, "rEnginePackageManager");
	}

	RGeoVITPackages(String packageName, String rPackageManagerBean) {
		// Creates the model and passes it to the delegate constructor, which only stores it.
		this(new RPackageModel(packageName, rPackageManagerBean));
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		rPackage.addPropertyChangeListener(listener);
	}

	@Override
	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		rPackage.addPropertyChangeListener(propertyName, listener);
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
	public PropertyChangeListener[] getPropertyChangeListeners(
			String propertyName) {
		return rPackage.getPropertyChangeListeners(propertyName);
	}

	/**
	 * Install and remove forward the caller's OutputStream, and any RPackageException from the
	 * model propagates unchanged.
	 */
	@Override
	public void install(OutputStream os) throws RPackageException {
		rPackage.install(os);

	}

	@Override
	public void installDependencies(OutputStream os) throws RPackageException {
		rPackage.installDependencies(os);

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
	public boolean isLoaded(REngine rEngine) throws RPackageException {
		return rPackage.isLoaded(rEngine);
	}

	@Override
	public boolean isUpdatable() throws RPackageException {
		return rPackage.isUpdatable();
	}

	@Override
	public void load(REngine rEngine) throws RPackageException {
		rPackage.load(rEngine);
	}

	@Override
	public void remove(OutputStream os) throws RPackageException {
		rPackage.remove(os);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		rPackage.removePropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		rPackage.removePropertyChangeListener(propertyName, listener);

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
	public void unload(REngine rEngine) throws RPackageException {
		rPackage.unload(rEngine);
	}
	
	/**
	 * Declared after the constants, so values() is ready when it runs; the list keeps declaration
	 * order, DPLYR first and DATA_TABLE last, and cannot be modified.
	 */
	public static final List<RPackage> GEOVIT_RPACKAGES = ImmutableList
			.copyOf(RGeoVITPackages.values());
	

}
