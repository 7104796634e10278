// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.AddressPicker): a bottom dialog with a province wheel and a city wheel (county wheel when not hidden).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.popup.ConfirmPopup;

/**
 * Unlike the library, which draws its own wheel view, this stub builds every wheel from the
 * platform NumberPicker. An empty province or city list shows here as a single blank row.
 */
public class AddressPicker extends ConfirmPopup {
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final ArrayList<Province> provinces;
    private boolean hideCounty;
    private int province, city, county;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setSelectedItem(Province p, City c) {
        province = Math.max(0, provinces.indexOf(p));
        city = Math.max(0, provinces.isEmpty() ? 0 : provinces.get(province).getCities().indexOf(c));
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        NumberPicker p = wheel(provinces, province), c = wheel(cities(), city), k = wheel(counties(), county);
        p.setOnValueChangedListener((w, o, n) -> {
            province = n;
            city = county = 0;
            fill(c, cities(), 0);
            fill(k, counties(), 0);
        });
        c.setOnValueChangedListener((w, o, n) -> {
            city = n;
            county = 0;
            fill(k, counties(), 0);
        });
        k.setOnValueChangedListener((w, o, n) -> county = n);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        row.addView(p, lp);
        row.addView(c, lp);
        if (!hideCounty) row.addView(k, lp);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (listener == null || provinces.isEmpty()) return;
        List<City> cs = cities();
        List<County> ks = counties();
        listener.onAddressPicked(provinces.get(province), cs.isEmpty() ? null : cs.get(city),
                hideCounty || ks.isEmpty() ? null : ks.get(county));
    }

    private List<City> cities() {
        return provinces.isEmpty() ? new ArrayList<>() : provinces.get(province).getCities();
    }

    private List<County> counties() {
        List<City> cs = cities();
        return cs.isEmpty() ? new ArrayList<>() : cs.get(city).getCounties();
    }

    private NumberPicker wheel(List<?> items, int selected) {
        NumberPicker w = new NumberPicker(activity);
        fill(w, items, selected);
        return w;
    }

    private static void fill(NumberPicker w, List<?> items, int selected) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) names[i] = String.valueOf(items.get(i));
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(names.length - 1);
        w.setDisplayedValues(names);
        w.setValue(Math.min(selected, names.length - 1));
    }
}
