/*
 * Variogram model tied to a file and a Fitting, both exposed as bound properties through their
 * setters. Only the file is persisted, as an XML attribute; the fitting is omitted, so a restored
 * instance has none until setFitting is called. validate delegates to FileVariogramValidator, and
 * clone uses the private copy constructor.
 */
package org.welnoren.r.interpolation.method.kriging.variogram;

import com.jgoodies.validation.ValidationResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.File;

import org.welnoren.model.process.variogram.Fitting;

@XStreamAlias(value = "file_variogram")
public class FileVariogramModel extends AbstractVariogramModel {

	@XStreamAsAttribute
	private File file;

	@XStreamOmitField
	private Fitting fitting;

	public static final String PROPERTY_FILE = "file";
	public static final String PROPERTY_FITTING = "fitting";

	/**
	 * Both fields start null, which the validator reports as no variogram selected.
	 */
	public FileVariogramModel() {
	}

	/**
	 * Copy constructor.
	 */
	private FileVariogramModel(FileVariogramModel original) {
		// The File reference is shared, while the fitting is cloned so that changes to one copy's
		// fitting do not reach the other.
		this.file = original.file;
		if (original.fitting != null) {
			this.fitting = original.fitting.clone();
		}
	}

	@Override
	public Object clone() {
		return new FileVariogramModel(this);
	}

	public File getFile() {
		return file;
	}

	@Override
	public Fitting getFitting() {
		return fitting;
	}

	public void setFile(File file) {
		File oldFile = this.file;
		this.file = file;
		firePropertyChange(PROPERTY_FILE, oldFile, file);
	}

	public void setFitting(Fitting fitting) {
		Fitting oldFitting = this.fitting;
		this.fitting = fitting;
		firePropertyChange(PROPERTY_FITTING, oldFitting, fitting);
	}

	@Override
	public ValidationResult validate() {
		return FileVariogramValidator.getInstance().validate(this);
	}

}
