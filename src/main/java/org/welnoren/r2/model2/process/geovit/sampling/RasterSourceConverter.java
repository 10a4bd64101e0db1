/*
 * Spring prototype bean, active only under the R profile, that merges three value models into one
 * raster source. The chosen sampling source picks the canopy raster, the yield raster, or a raster
 * loaded from a file. The choice is delegated to RasterSourceProvider each time a subject value
 * changes.
 */
package org.welnoren.r2.model2.process.geovit.sampling;

import com.google.common.collect.Iterables;
import com.jgoodies.binding.value.ValueModel;

import org.welnoren.model2.algorithm.geovit.sampling.source.Source;
import org.welnoren.model2.source.raster.RasterSource;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.util.jgoodies.binding.value.AbstractNewValuesConverter;

@Component("rasterSourceConverter")
@Scope("prototype")
@Profile("R")
public class RasterSourceConverter extends AbstractNewValuesConverter {

	public RasterSourceConverter(
			final ValueModel sourceModel,
			final ValueModel canopyRasterSourceModel,
			final ValueModel yieldRasterSourceModel) {
		// This array order fixes the subject indices read in convertFromSubjects: 0 is the source,
		// 1 the canopy raster, 2 the yield raster.
		super(new ValueModel[] { sourceModel, canopyRasterSourceModel,
				yieldRasterSourceModel });
	}

	private RasterSource convertFrom(final Source source,
			final RasterSource canopyRasterSource,
			final RasterSource yieldRasterSource) {
		final RasterSourceProvider rasterSourceProvider = new RasterSourceProvider(
				canopyRasterSource, yieldRasterSource);
		// accept dispatches to the visit matching the source's kind; an unsupported kind makes the
		// provider throw UnsupportedOperationException.
		source.accept(rasterSourceProvider);
		return rasterSourceProvider.getRasterSource();
	}

	@Override
	public RasterSource convertFromSubjects(
			final Iterable<Object> subjectValues) {
		return convertFrom((Source) Iterables.get(subjectValues, 0),
				(RasterSource) Iterables.get(subjectValues, 1),
				(RasterSource) Iterables.get(subjectValues, 2));
	}
}
