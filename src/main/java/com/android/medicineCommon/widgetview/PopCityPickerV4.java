/*
 * Shows a province, city and county picker in a dialog and reports the chosen names through
 * ShowRegion when the confirm button is pressed. The bundled region.json is parsed into a nested
 * insertion-ordered map (province to city to county list), and that map feeds three WheelViews.
 * The fields province, city and county hold the selection. They set each wheel's starting
 * position, onChanged rewrites them and passes new lists down to the lower wheels as the user
 * scrolls, and handleNewCity packages them for the callback. initFinish separates the rebuild done
 * by show from later user scrolling.
 */
package com.android.medicineCommon.widgetview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_CustomDialogConfig;
import com.android.medicineCommon.utils.Utils_Json;
import com.android.medicineCommon.widgetview.wv.AbstractWheelTextAdapter;
import com.android.medicineCommon.widgetview.wv.BN_ProvinceCity;
import com.android.medicineCommon.widgetview.wv.OnWheelChangedListener;
import com.android.medicineCommon.widgetview.wv.WheelView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PopCityPickerV4 implements OnWheelChangedListener {
	private Context context;

	private WheelView wv_provice;
	private WheelView wv_city;
	private WheelView wv_area;

	private static final int PROVINCE = 1;
	private static final int CITY = 2;
	private static final int COUNTY = 3;

	public interface ShowRegion {
		public void getRegion(BN_ProvinceCity bn_ProvinceCity);
	}

	/**
	 * May be null; handleNewCity then only closes the dialog.
	 */
	ShowRegion mShowRegion;

	String province = "";
	String city = "";
	String county = "";
	/**
	 * False while the wheels are being rebuilt, so onChanged swaps the lower adapters without
	 * forcing them to item 0; show sets it true once the fields are settled.
	 */
	boolean initFinish = false;
	private static final String REGION_JSON = "region.json";// 文件名称

	/**
	 * Province name to an insertion-ordered map of city name to county names; key order is the
	 * order in which the wheels list entries.
	 */
	LinkedHashMap<String, LinkedHashMap<String, List<String>>> data;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param selectedProvice
	 *            选中的省
	 * @param selectedCity
	 *            选中的市
	 */
	public PopCityPickerV4(Context context, String selectedProvice,
			String selectedCity, String selectedCounty,boolean showArea,
			ShowRegion show) {
		this.context = context;
		this.province = selectedProvice;
		this.city = selectedCity;
		this.county = selectedCounty;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_city_picker, null);
		view.setBackgroundColor(Color.argb(150, 72, 71, 72));
		wv_provice = (WheelView) view.findViewById(R.id.wv_provice);
		wv_city = (WheelView) view.findViewById(R.id.wv_city);
		wv_area = (WheelView) view.findViewById(R.id.wv_area);
		// The region data is read and parsed once per picker, and every wheel list comes from this
		// map.
		String json = Utils_Json.getJson(context, REGION_JSON);
		data = Utils_Json.convertAddressList(json);

		// createDialog also fills all three wheels through setListener, so data and the wheel
		// fields must be set before this call; mShowRegion is only read when confirm is pressed,
		// so assigning it afterwards is enough.
		dialogBuilder = createDialog(Utils_CustomDialog.Dialog_Level.INFO, view);
		wv_area.setVisibility(showArea?View.VISIBLE:View.GONE);
		mShowRegion = show;
	}
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param selectedProvice
	 *            选中的省
	 * @param selectedCity
	 *            选中的市
	 */

	public PopCityPickerV4(Context context, String selectedProvice,
			String selectedCity,  ShowRegion show) {
		// Two-level form: the county is empty and the county wheel is hidden.
		this(context,selectedProvice,selectedCity,"",false,show);

	}

	NiftyDialogBuilder dialogBuilder;

	public NiftyDialogBuilder createDialog(Utils_CustomDialog.Dialog_Level dialogLevel, View cusView) {
		Utils_CustomDialogConfig.Builder builder = new Utils_CustomDialogConfig.Builder(context);
		Utils_CustomDialogConfig config = builder
				.setDialogColorResId(R.color.color_04)
				.setDiviverColorResId(R.color.color_01)
				.setIconAlertResId(android.R.drawable.ic_dialog_alert)
				.setIconInfoResId(android.R.drawable.ic_dialog_info)
				.setMessageColorResId(R.color.color_06)
				.setTitleColorResId(R.color.color_01).build();
		NiftyDialogBuilder.destory();
		// Stored in the field before setListener runs below, because setListener sets the buttons
		// on dialogBuilder.
		dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder
				.isCancelableOnTouchOutside(true)
				.withDialogColor(config.getDialogColor())
				.withTitle(null)
				.withDuration(200)
				.withTitleColor(config.getTitleColor())
				.withDividerColor(config.getDiviverColor())
				.withMessageColor(config.getMessageColor())

				.withMessage(null);

		setListener();

		if (cusView != null) {
			dialogBuilder.setCustomView(cusView, cusView.getContext());
		}

		// A null level leaves the icon unset; ALERT uses the alert icon and every other level uses
		// the info icon.
		if (dialogLevel != null) {
			switch (dialogLevel) {
			case INFO:
				dialogBuilder.withIcon(config.getIconInfo());
				break;
			case ALERT:
				dialogBuilder.withIcon(config.getIconAlert());
				break;
			default:
				dialogBuilder.withIcon(config.getIconInfo());
			}
		}
		return dialogBuilder;
	}

	public void show() {
		// Rebuilding with initFinish false positions each wheel from the stored names via
		// getRegionCurPos instead of onChanged resetting it to item 0.
		initFinish = false;
		setListener();

		dialogBuilder.show();
		// Fields with no stored value, and those below them, take whatever the wheels display. The
		// size checks stop getItemText from going past the end of a short or empty list.
		boolean noProvince = TextUtils.isEmpty(province);
		boolean noCity = noProvince || TextUtils.isEmpty(city);
		if (noProvince) {
			// 未指定省份时，取滚轮当前项
			province = ((ProvinceCityAdapter) wv_provice.getViewAdapter())
					.getItemText(wv_provice.getCurrentItem()).toString();
		}
		if (noCity && wv_city.getViewAdapter().getItemsCount() != 0 && wv_city.getViewAdapter().getItemsCount() > wv_city.getCurrentItem()) {
			city = ((ProvinceCityAdapter) wv_city.getViewAdapter())
					.getItemText(wv_city.getCurrentItem()).toString();
		}
		if ((noCity || TextUtils.isEmpty(county)) && wv_area.getViewAdapter().getItemsCount() != 0 && wv_area.getViewAdapter().getItemsCount() > wv_area.getCurrentItem()) {
			county = ((ProvinceCityAdapter) wv_area.getViewAdapter())
					.getItemText(wv_area.getCurrentItem()).toString();
		}
		// From here on, scrolling a higher wheel moves the lower wheels to their first item and
		// copies those names into the fields.
		initFinish = true;
	}

	public void dismiss() {
		dialogBuilder.dismiss();

	}

	public boolean isShowing() {
		return dialogBuilder != null ? dialogBuilder.isShowing() : false;
	}

	/**
	 * Builds the list for one wheel level. PROVINCE returns every province key. CITY returns the
	 * cities of the province shown on the province wheel, or of the first province when that text
	 * is empty. Any other level returns the county list of the city shown on the city wheel, or of
	 * the province's first city when the city wheel is empty. The lower levels read the higher
	 * wheels, so the higher wheels need their adapters first.
	 */
	private List<String> initRegionList(int regionCatalog) {
		List<String> catalogData = new ArrayList<String>();
		if (regionCatalog == PROVINCE) {
			for (String key : data.keySet()) {
				catalogData.add(key);
			}
		} else if (regionCatalog == CITY) {
			LinkedHashMap<String, List<String>> cityMap = null;
			String province = ((ProvinceCityAdapter) wv_provice.getViewAdapter())
					.getItemText(wv_provice.getCurrentItem()).toString();
			if (TextUtils.isEmpty(province)) {
				List<String> provinceList = new ArrayList<String>();
				for (String key : data.keySet()) {
					provinceList.add(key);
				}
				if (provinceList != null && provinceList.size() > 0)
					province = provinceList.get(0);
			}
			cityMap = data.get(province);

			for (String key : cityMap.keySet()) {
				catalogData.add(key);
			}
		} else {
			String province = ((ProvinceCityAdapter) wv_provice.getViewAdapter())
					.getItemText(wv_provice.getCurrentItem()).toString();
			String cityTemp = null;
			if (wv_city.getViewAdapter().getItemsCount() != 0 && wv_city.getViewAdapter().getItemsCount() > wv_city.getCurrentItem() ) {
				cityTemp = ((ProvinceCityAdapter) wv_city.getViewAdapter())
						.getItemText(wv_city.getCurrentItem()).toString();
			}
			if (TextUtils.isEmpty(cityTemp)) {
				LinkedHashMap<String, List<String>> map = data
						.get(province);
				List<String> cityList = new ArrayList<String>();
				for (String key : map.keySet()) {
					cityList.add(key);
				}
				if (cityList != null && cityList.size() > 0)
					cityTemp = cityList.get(0);
			}
			LinkedHashMap<String, List<String>> cityData = data.get(province);
			// This is the list held in the map for that city, or null when the city has no entry;
			// ProvinceCityAdapter counts null as zero items.
			catalogData = cityData.get(cityTemp);
		}
		return catalogData;

	}

	private void initRegion(WheelView wheelView, int regionCatalog) {
		List<String> data = initRegionList(regionCatalog);
		wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelView.setWheelForeground(R.drawable.wheel_val_holo);
		wheelView.setViewAdapter(new ProvinceCityAdapter(context, data));
		wheelView.setCyclic(false);// 不可循环滚动

		// The listener is added before setCurrentItem, so a change reported while positioning
		// reaches onChanged, which refreshes the lower wheels' lists.
		wheelView.addChangingListener(this);// 添加监听器
		wheelView.setCurrentItem(getRegionCurPos(regionCatalog));// 初始化时显示的数据
	}

	private void setListener() {
		// Order matters: the city list reads the province wheel, and the county list reads both
		// the province and city wheels.
		initRegion(wv_provice, PROVINCE);
		initRegion(wv_city, CITY);
		initRegion(wv_area, COUNTY);
		// Cancel only closes the dialog; names changed by scrolling stay in the fields, so the
		// next show opens at that position.
		dialogBuilder.withButton1Text(context.getString(R.string.cancel));
		dialogBuilder.setButton1Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		dialogBuilder.withButton2Text(context.getString(R.string.ok));
		dialogBuilder.setButton2Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleNewCity();
			}
		});

	}

	/**
	 * 处理获取的地址数据
	 */
	private void handleNewCity() {
		// Uses the field values that onChanged keeps in step with the wheels, so confirming
		// without scrolling returns the names positioned or filled in by show.
		BN_ProvinceCity newCity = new BN_ProvinceCity();
		newCity.setCityName(city);
		newCity.setProvinceName(province);
		newCity.setAreaName(county);
		if (mShowRegion != null) {
			mShowRegion.getRegion(newCity);
		}
		dismiss();
	}

	/**
	 * 获取已选地区在对应列表中的位置
	 * 
	 * @return
	 */
	private int getRegionCurPos(int catalog) {

		// Returns the index of the first entry that contains the stored name for that level, or 0
		// when the name is empty, the list is missing or nothing matches. Example: stored city
		// "Lake" against ["Hillside", "Lakeview", "Lake"] gives 1, because contains matches
		// "Lakeview" first.
		int curPos = 0;
		if ((catalog == PROVINCE && !TextUtils.isEmpty(province))
				|| (catalog == CITY && !TextUtils.isEmpty(city))
				|| (catalog == COUNTY && !TextUtils.isEmpty(county))) {
			List<String> list = new ArrayList<String>();

			if (catalog == PROVINCE) {
				for (String key : data.keySet()) {
					list.add(key);
				}
			} else if (catalog == CITY) {
				LinkedHashMap<String, List<String>> map = data.get(province);
				if (map != null)
					for (String key : map.keySet()) {
						list.add(key);
					}
			} else {
				// The county lookup uses the stored province and city fields, not the wheels.
				LinkedHashMap<String, List<String>> map = data.get(province);
				if (map != null)
					list = map.get(city);
			}
			if (list != null)
				for (int i = 0; i < list.size(); i++) {
					String curTempProvice = list.get(i);
					if (curTempProvice
							.contains(catalog == PROVINCE ? province
									: (catalog == CITY ? city : county))) {
						curPos = i;
						break;
					}
				}
		}

		return curPos;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// One listener serves all three wheels, so the view id decides which level changed; a
		// province change reloads both lower lists.
		if (wheel.getId() == R.id.wv_provice) {
			// 如果是省级省轮滚动事件，市区的数据需要刷新,市区需要重新获取城市列表
			String temp = ((ProvinceCityAdapter) wheel.getViewAdapter())
					.getItemText(newValue).toString();
			if (!TextUtils.isEmpty(temp)) {
				province = temp;
				List<String> cityData = initRegionList(CITY);
				wv_city.setViewAdapter(new ProvinceCityAdapter(context, cityData));
				// During a rebuild, the new lists keep the position that initRegion sets
				// afterwards; after it, they restart at the first entry.
				if (initFinish)
					wv_city.setCurrentItem(0);

				List<String> areaData = initRegionList(COUNTY);
				wv_area.setViewAdapter(new ProvinceCityAdapter(context, areaData));
				if (initFinish)
					wv_area.setCurrentItem(0);

				// Empty lower lists clear the matching names, so a stale city or county is not
				// reported with the new province.
				if (cityData == null || cityData.size() == 0) {
					city = "";
				}

				if (areaData == null || areaData.size() == 0) {
					county = "";
				}

				// City and county are replaced with the new first entries only after setup; the
				// size checks keep getItemText inside the list.
				if (initFinish) {
					if (wv_city.getViewAdapter().getItemsCount() != 0 && wv_city.getViewAdapter().getItemsCount() > wv_city.getCurrentItem()) {
						city = ((ProvinceCityAdapter) wv_city.getViewAdapter())
								.getItemText(wv_city.getCurrentItem())
								.toString();
					}
					if (wv_area.getViewAdapter().getItemsCount() != 0 && wv_area.getViewAdapter().getItemsCount() > wv_area.getCurrentItem()) {
						county = ((ProvinceCityAdapter) wv_area.getViewAdapter())
								.getItemText(wv_area.getCurrentItem())
								.toString();
					}
				}
			}
		} else if (wheel.getId() == R.id.wv_city) {
			// 如果是市级联动事件，区将数据进行更新
			String temp = ((ProvinceCityAdapter) wheel.getViewAdapter())
					.getItemText(newValue).toString();
			// Blank item text leaves the fields unchanged.
			if (!TextUtils.isEmpty(temp)) {
				city = temp;
				List<String> areaData = initRegionList(COUNTY);
				wv_area.setViewAdapter(new ProvinceCityAdapter(context, areaData));
				if (initFinish) {
					wv_area.setCurrentItem(0);
					if (wv_area.getViewAdapter().getItemsCount() != 0 && wv_area.getViewAdapter().getItemsCount() > wv_area.getCurrentItem()) {
						county = ((ProvinceCityAdapter) wv_area.getViewAdapter())
								.getItemText(wv_area.getCurrentItem())
								.toString();
					}
				}
				// Runs last, so an empty county list always ends with county cleared.
				if (areaData == null || areaData.size() == 0) {
					county = "";
				}
			}

		} else if (wheel.getId() == R.id.wv_area) {
			String temp = ((ProvinceCityAdapter) wheel.getViewAdapter())
					.getItemText(newValue).toString();
			// Only the county name changes, because no wheel sits below this one.
			if (!TextUtils.isEmpty(temp)) {
				county = temp;
			}

		}
	}

	/**
	 * Text adapter over a list of names shown with item_wheelview_city; a null list counts as zero
	 * items.
	 */
	public class ProvinceCityAdapter extends AbstractWheelTextAdapter {
		// 城市列表
		private List<String> items = null;

		protected ProvinceCityAdapter(Context context, List<String> items) {
			super(context, R.layout.item_wheelview_city, 0);
			this.items = items;
			setItemTextResource(R.id.tv_item);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);

			return view;
		}

		@Override
		public int getItemsCount() {
			return items != null ? items.size() : 0;
		}

		@Override
		protected CharSequence getItemText(int index) {

			return items.get(index);
		}
	}

}
