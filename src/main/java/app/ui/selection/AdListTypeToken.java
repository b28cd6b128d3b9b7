package app.ui.selection;

import app.model.AdConfig;

import d.i.f.c0.a;

import java.util.ArrayList;

/**
 * Fixes ArrayList<AdConfig> as the type argument. FileSelectionView reads its b field as the Type
 * for parsing ad_data.
 */
public class AdListTypeToken extends a<ArrayList<AdConfig>> {

    public AdListTypeToken(FileSelectionView fileSelectionView) {
    }
}
