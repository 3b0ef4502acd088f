/*
 * Loads the country, province and city tree from a JSON asset chosen by the app language and
 * caches the result in a static list per language. Calls run under one lock. A list is parsed only
 * while it is empty, so later calls for the same language return the same list object without
 * reading the asset. Children are sorted by id at each level.
 */
package com.renvozo.voicelive.common.utils.location;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CityDataLoader {
    /**
     * Per-language caches; access goes through lock, and callers receive the cache list itself.
     */
    private static final List<Place.Country> cnCountries = Collections.synchronizedList(new java.util.ArrayList<Place.Country>());
    private static final List<Place.Country> enCountries = new java.util.ArrayList<>();
    private static final List<Place.Country> twCountries = new java.util.ArrayList<>();
    private static final Object lock = new Object();

    public static List<Place.Country> loadCountries(Context context) {
        synchronized (lock) {
            String language = LanguageUtils.getLanguage();
            String file_name = null;
            List<Place.Country> countries = null;
            if (LanguageUtils.LANGUAGE_CN.equalsIgnoreCase(language)) {
                file_name = "CityCode_Voice_CN";
                countries = cnCountries;
            } else if (LanguageUtils.LANGUAGE_TW.equalsIgnoreCase(language)) {
                file_name = "CityCode_Voice_TW";
                countries = twCountries;
            } else {
                file_name = "CityCode_Voice_EN";
                countries = enCountries;
            }
            // Languages other than the CN and TW constants fall back to the EN asset.
            return loadCountriesFromAsset(context, countries, file_name);
        }
    }

    private static List<Place.Country> loadCountriesFromAsset(Context context, List<Place.Country> countries, String file_name) {
        if (countries.size() < 1) {
            String json = null;
            InputStream is = null;
            AssetManager am = context.getAssets();
            try {
                is = am.open(file_name);
                byte[] result = readStream(is);
                // Decodes with the platform default charset.
                json = new String(result);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                // A read failure returns the still-empty cache, so the next call tries the asset
                // again.
                return countries;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
            JSONObject countryObject = null;
            try {
                // Expected shape: {"<countryId>": {"country": name, "provinces": {"<provinceId>":
                // {"province": name, "citys": {"<cityId>": name}}}}}.
                JSONObject object = new JSONObject(json);
                Iterator keys = object.keys();
                while (keys.hasNext()) {
                    Place.Country country = new Place.Country();
                    country.id = Integer.parseInt((String) keys.next());
                    // The lookup re-renders the parsed id, so keys must be plain decimals such as
                    // "86" for the entry to be found.
                    countryObject = object.optJSONObject(String.valueOf(country.id));
                    country.name = countryObject.optString("country");

                    JSONObject provincesObject = countryObject.optJSONObject("provinces");
                    parseProvinces(country.provinceArrayList, provincesObject);

                    countries.add(country);
                }
            } catch (JSONException e) {
                // Countries added before a parse error stay in the cache; since the cache is then
                // non-empty, the asset is not read again.
                ThrowableExtension.printStackTrace(e);
            }
            try {
                // Orders by id through Place.Country.compareTo.
                Collections.sort(countries);//排序
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return countries;
    }

    private static void parseProvinces(List<Place.Province> provinces, JSONObject provincesObject) {
        if (provincesObject != null) {
            Iterator keys = provincesObject.keys();
            while (keys.hasNext()) {
                Place.Province province = new Place.Province();
                province.id = Integer.parseInt((String) keys.next());
                JSONObject provinceObject = provincesObject.optJSONObject(String.valueOf(province.id));
                province.name = provinceObject.optString("province");

                JSONObject citysObject = provinceObject.optJSONObject("citys");
                parseCities(province.cityArrayList, citysObject);

                provinces.add(province);
            }
            if(provinces.size()>1) {
                Collections.sort(provinces);//排序
            }
        }
    }

    private static void parseCities(ArrayList<Place.City> cities, JSONObject citysObject) {
        if (citysObject != null) {
            Iterator keys = citysObject.keys();
            while (keys.hasNext()) {
                Place.City city = new Place.City();
                city.id = Integer.parseInt((String) keys.next());
                // A city entry is a bare name string under its id key, not an object.
                city.name = citysObject.optString(String.valueOf(city.id));
                cities.add(city);
            }
            if(cities.size()>1) {
                Collections.sort(cities);//排序
            }
        }
    }

    /**
     * Reads until end of stream in 1 KB chunks and returns all bytes; the caller is still
     * responsible for closing is.
     */
    public static byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        byte[] bytes = os.toByteArray();
        os.close();
        return bytes;
    }
}
