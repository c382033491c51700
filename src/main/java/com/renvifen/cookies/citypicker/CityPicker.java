/*
 * Builds two side-by-side ListViews from R.array.city_list. Each entry is split into a province
 * and its cities once, at construction. A tap on either list updates selectedProvince and
 * selectedCity and then calls the listener. showCities swaps the city list's adapter and resets
 * the city to the first one. getSelectedCity turns the two indexes back into names.
 */
package com.renvifen.cookies.citypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renvifen.cookies.R;

/**
 * 省市选择器: 左边列出省份, 右边列出所选省份的城市, 点一下即选中。
 * 数据来自 R.array.city_list, 每项是 "省 城市1 城市2 ..."; 开始时选中第一个省的第一个城市。
 */
public class CityPicker extends LinearLayout {

	public interface CityPickedListener {
		/**
		 * Called after each tap on a province or a city. provinceId and cityId are the positions in
		 * the lists; this list has no districts or villages, so those two are null.
		 */
		void onCityPicked(boolean result, String provinceId, String cityId, String districtId,
				String villageId);
	}

	private final String[] provinces;
	private final String[][] cities;
	private final ListView provinceList;
	private final ListView cityList;
	/**
	 * The selected province and city are indexes into provinces and cities. They change only
	 * through showCities and a city tap.
	 */
	private int selectedProvince;
	private int selectedCity;
	private CityPickedListener listener;

	public CityPicker(Context context) {
		this(context, null);
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);

		String[] items = context.getResources().getStringArray(R.array.city_list);
		provinces = new String[items.length];
		cities = new String[items.length][];
		for (int i = 0; i < items.length; i++) {
			// Example: " 广东  广州 深圳" is trimmed and split on runs of spaces into ["广东","广州","深圳"].
			// That gives provinces[i]="广东" and cities[i]=["广州","深圳"].
			String[] names = items[i].trim().split("\\s+");
			provinces[i] = names[0];
			cities[i] = new String[names.length - 1];
			System.arraycopy(names, 1, cities[i], 0, names.length - 1);
		}

		provinceList = new ListView(context);
		provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		cityList = new ListView(context);
		cityList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Width 0 with weight 1 gives each list half the width.
		addView(provinceList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		addView(cityList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));

		provinceList.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, provinces));
		provinceList.setItemChecked(0, true);
		// This runs in the constructor, before any listener can be set, so the first choice is not
		// reported.
		showCities(0);

		provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A province tap always reports city "0", since showCities has just reset it.
				showCities(position);
				notifyPicked();
			}
		});
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedCity = position;
				notifyPicked();
			}
		});
	}

	/** Lists the province's cities and selects its first one. */
	private void showCities(int province) {
		selectedProvince = province;
		// Resetting here keeps selectedCity inside the new province's array.
		selectedCity = 0;
		cityList.setAdapter(new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_list_item_single_choice, cities[province]));
		cityList.setItemChecked(0, true);
	}

	private void notifyPicked() {
		if (listener != null) {
			// The ids are list positions as text. Example: the third province and second city give
			// "2" and "1". result is always true.
			listener.onCityPicked(true, String.valueOf(selectedProvince), String.valueOf(selectedCity),
					null, null);
		}
	}

	public void setOnCityPickedListener(CityPickedListener listener) {
		this.listener = listener;
	}

	/** The province and city selected, e.g. "广东 广州". */
	public String getSelectedCity() {
		return provinces[selectedProvince] + " " + cities[selectedProvince][selectedCity];
	}
}
