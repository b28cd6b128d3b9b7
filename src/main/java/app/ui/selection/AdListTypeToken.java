/*
 * Gson type token for an ArrayList of AdConfig; the constructor argument is unused.
 */
package app.ui.selection;

import app.model.AdConfig;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AdListTypeToken extends TypeToken<ArrayList<AdConfig>> {

    public AdListTypeToken(Object view) {
    }
}
