package com.renvozo.live.common.http.factory;

import retrofit2.e;

/**
 * Adds no overrides; it is registered ahead of the Gson converter.
 */
public class DefaultConverterFactory extends e.a_2 {
}
