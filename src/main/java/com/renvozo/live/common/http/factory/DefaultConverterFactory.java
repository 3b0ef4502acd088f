/*
 * Overrides nothing, so Retrofit skips it and uses the next converter factory for every type.
 */
package com.renvozo.live.common.http.factory;

import retrofit2.Converter;

public class DefaultConverterFactory extends Converter.Factory {
}
