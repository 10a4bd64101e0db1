/*
 * Singleton validator that requires both a file and a fitting on a file variogram model before
 * checking the fitting itself.
 */
package org.welnoren.r.interpolation.method.kriging.variogram;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import org.welnoren.i18n.WelnorenLocale;
import org.welnoren.r.variogram.fitting.FittingValidator;

public class FileVariogramValidator implements Validator<FileVariogramModel> {

	private static final FileVariogramValidator VALIDATOR = new FileVariogramValidator();

	@Override
	public ValidationResult validate(FileVariogramModel fileModel) {
		ValidationResult validationResult = new ValidationResult();
		// When both are present, errors come only from FittingValidator; if either is null, a
		// single localized selection error is added instead, so a null fitting never reaches
		// FittingValidator.
		if (fileModel.getFile() != null && fileModel.getFitting() != null) {
			validationResult.addAllFrom(FittingValidator.getInstance()
					.validate(fileModel.getFitting()));
		} else {
			validationResult.addError(WelnorenLocale
					.getWelnorenString("SelectVariogramForKriging.text"));
		}
		return validationResult;
	}

	public static FileVariogramValidator getInstance() {
		return VALIDATOR;
	}
}
