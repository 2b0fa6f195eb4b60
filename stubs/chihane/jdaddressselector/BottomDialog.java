// Stand-in for JDAddressSelector 1.1.x (chihane.jdaddressselector, not served): a bottom dialog that
// lets the user pick province, city, county and street one level after another from a small region
// list (the class-path resource chihane/jdaddressselector/regions.json) and reports the choice to the
// OnAddressSelectedListener once a level without children is reached.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * Builds its own window in code: a path line above a list, pinned to the bottom of the screen and
 * filled with the top level of the JSON array read from the class-path resource during
 * construction, which throws IllegalStateException if that resource is missing or unreadable. Each
 * tap appends the item's name and shows its children, until an item has none or four names are
 * chosen. Then the listener gets one model object per chosen level, and null for the levels not
 * reached. Chosen names are never cleared, so later taps keep appending.
 */
public class BottomDialog extends Dialog {

    private static final String DATA = "/chihane/jdaddressselector/regions.json";

    private OnAddressSelectedListener listener;
    private final List<String> chosen = new ArrayList<>();
    private JSONArray level;
    private final TextView path;
    private final ArrayAdapter<String> adapter;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        path = new TextView(context);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        path.setPadding(pad, pad, pad, pad);
        root.addView(path, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(300 * context.getResources().getDisplayMetrics().density)));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        showLevel(loadRegions());
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void choose(int position) {
        JSONObject item = level.optJSONObject(position);
        if (item == null) {
            return;
        }
        chosen.add(item.optString("name"));
        JSONArray children = item.optJSONArray("children");
        if (children != null && children.length() > 0 && chosen.size() < 4) {
            showLevel(children);
        } else if (listener != null) {
            listener.onAddressSelected(province(), city(), county(), street());
        }
    }

    private void showLevel(JSONArray items) {
        level = items;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            names.add(items.optJSONObject(i).optString("name"));
        }
        adapter.clear();
        adapter.addAll(names);
        StringBuilder text = new StringBuilder();
        for (String name : chosen) {
            text.append(name).append(' ');
        }
        path.setText(text.append("请选择").toString());
    }

    private Province province() {
        if (chosen.size() < 1) {
            return null;
        }
        Province p = new Province();
        p.name = chosen.get(0);
        return p;
    }

    private City city() {
        if (chosen.size() < 2) {
            return null;
        }
        City c = new City();
        c.name = chosen.get(1);
        return c;
    }

    private County county() {
        if (chosen.size() < 3) {
            return null;
        }
        County c = new County();
        c.name = chosen.get(2);
        return c;
    }

    private Street street() {
        if (chosen.size() < 4) {
            return null;
        }
        Street s = new Street();
        s.name = chosen.get(3);
        return s;
    }

    private static JSONArray loadRegions() {
        InputStream in = BottomDialog.class.getResourceAsStream(DATA);
        if (in == null) {
            throw new IllegalStateException("missing " + DATA);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
    }
}
