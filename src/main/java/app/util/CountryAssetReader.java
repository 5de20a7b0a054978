/*
 * Reads a JSON array of countries from the app's assets as UTF-8 and parses it with Gson into a
 * list of Country. Lines are joined without separators before parsing.
 */
package app.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elsaza.charging.mvp.model.entity.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.List;

public class CountryAssetReader {
    public static List<Country> load(String countriesJsonFileName, Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            InputStream inputStream = context.getAssets().open(countriesJsonFileName);
            InputStreamReader streamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader reader = new BufferedReader(streamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            streamReader.close();
            reader.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic List<Country> type, which a Class
        // literal cannot express.
        Type listOfCountries = new TypeToken<List<Country>>() {
        }.getType();
        return gson.fromJson(builder.toString(), listOfCountries);
    }
}
