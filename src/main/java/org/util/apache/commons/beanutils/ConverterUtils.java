package org.util.apache.commons.beanutils;

import com.google.common.collect.Iterables;

import org.apache.commons.beanutils.ConvertUtils;

public class ConverterUtils {

    private ConverterUtils() {
    }

    /**
     * @return a lazy view of the values converted to strings by commons-beanutils' ConvertUtils
     */
    public static Iterable<String> getConverts(Iterable<Object> values) {
        return Iterables.transform(values, ConvertUtils::convert);
    }
}
