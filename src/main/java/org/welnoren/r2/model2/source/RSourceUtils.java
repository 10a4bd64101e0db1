/*
 * Converts generic Source objects into their R counterparts. For each source it fetches an
 * RSourceSupplier bean with the engine as argument, lets the source accept it as a visitor, and
 * reads the resulting RSource from it.
 */
package org.welnoren.r2.model2.source;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Function;

import org.welnoren.model2.source.Source;
import org.welnoren.r2.model2.source.supplier.RSourceSupplier;
import org.rosuda.REngine.REngine;
import org.util.spring.BeanProvider;

public class RSourceUtils {
	
	private static RSource getRSource(REngine rEngine, Source source) {
		RSourceSupplier rSourceSupplier =
			BeanProvider.getBean(
				"rSourceSupplier",
				RSourceSupplier.class,
				rEngine);
		source.accept(rSourceSupplier);
		return rSourceSupplier.get();
	}
	
	public static List<RSource> getRSources(REngine rEngine, List<Source> sources) {
		// The result is an immutable list in input order. ImmutableList rejects null elements, so
		// a supplier that yields null makes the collection throw a NullPointerException.
		return sources.stream().map(toRSource(rEngine)).
			collect(ImmutableList.toImmutableList());
	}
	
	private static Function<Source, RSource> toRSource(REngine rEngine) {
		return new Function<Source, RSource> () {

			@Override
			public RSource apply(Source source) {
				return RSourceUtils.getRSource(rEngine, source);
			}
		};
	}
}
