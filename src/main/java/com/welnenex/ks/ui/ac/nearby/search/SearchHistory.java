/*
 * Keeps recent search tips as one JSON array in SpUtils under a single key, newest first, with no
 * two entries sharing a name. getHistory parses that array. addHistory inserts a tip at the front
 * and trims the list to maxSize. moveToTop only reorders an existing history. Each call reads and
 * writes the store afresh, so instances hold no state of their own.
 */
package com.welnenex.ks.ui.ac.nearby.search;

import com.amap.api.services.help.Tip;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory {
    public final int maxSize=8;

    /**
     * Returns null when nothing parses, including malformed JSON, whose error is printed and
     * swallowed; callers must check for null.
     */
    public ArrayList<Tip> getHistory(){
        String json = SpUtils.getString2("searh_loaction");
        ArrayList<Tip> tips=null;
        try {
            Gson gson = new Gson();
            tips = gson.fromJson(json, new TypeToken<List<Tip>>() {}.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return tips;
    }

    public void addHistory( Tip newTip) {
        ArrayList<Tip> tips=getHistory();

        if (tips != null) {
            for (int i = 0; i < tips.size(); i++) {
                Tip tip = tips.get(i);
                // Entries are matched by name only, so two places with the same name count as one
                // entry.
                if (tip.getName().equals(newTip.getName())) {
                    tips.remove(i);
                    break;
                }
            }
            // The oldest entry is trimmed after the duplicate check, so a full list stays at 8.
            if (tips.size() >= maxSize) tips.remove(tips.size() - 1);
        } else tips = new ArrayList<>();

        // With 8 stored and no match, the last entry is dropped and this insert brings the count
        // back to 8. With a match, removing it leaves 7 and the insert brings the count back to 8.
        tips.add(0, newTip);

        SpUtils.putValue("searh_loaction", (Object) new Gson().toJson(tips));
    }
    public void moveToTop( Tip newTip) {
        ArrayList<Tip> tips=getHistory();

        // Nothing is written when no history exists. There is no size trim here: a matched tip
        // keeps the length unchanged, and an unmatched one adds an entry.
        if (tips != null) {
            for (int i = 0; i < tips.size(); i++) {
                Tip tip = tips.get(i);
                if (tip.getName().equals(newTip.getName())) {
                    tips.remove(i);
                    break;
                }
            }
            tips.add(0, newTip);
            SpUtils.putValue("searh_loaction", (Object) new Gson().toJson(tips));
        }
    }
}
