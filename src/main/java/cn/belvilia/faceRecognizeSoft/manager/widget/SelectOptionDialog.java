/*
 * Lets the user drill down from province to city to area in ChinaCode data and returns the chosen
 * names and codes in one SeleOptionEntity. showDialog shows the dialog and places three list
 * pages, built from the same layout, in a pager. A tap on a row fills the next page's list from
 * the children of the chosen node and moves the pager forward. The fields optionIndex,
 * provinceOption, cityOption and areaOption are shared by the click handlers and getResponse: the
 * handlers record the tapped positions and the current page, and getResponse reads them as array
 * indexes. The selection ends when an area is tapped or when the chosen node has a null child
 * array.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.SlectOptionAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.ChinaCode;
import cn.belvilia.faceRecognizeSoft.manager.bean.SeleOptionEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectOptionDialog extends Dialog {
    /**
     * Holds the page the user is on: 0 is province, 1 is city, 2 is area. It is reset to 0
     * whenever a selection finishes.
     */
    private int optionIndex = 0;
    /**
     * Holds the row last tapped in each list; getResponse uses these as indexes into provinces and
     * its nested arrays.
     */
    private int provinceOption;
    private int cityOption;
    private int areaOption;

    public SelectOptionDialog(Context context) {
        super(context);
    }

    public SelectOptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectOptionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void showDialog(Activity context, final List<ChinaCode.Province> provinces, final SelectOptionClickListener listener) {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        if (context != null) {
            // Nothing is inflated or shown when the province list is null.
            if (provinces != null) {
                View view = LayoutInflater.from(context).inflate(R.layout.select_option_dialog_layout, null);
                setContentView(view);
                setCanceledOnTouchOutside(false);
                Window window = getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.gravity = Gravity.CENTER;
                window.setAttributes(wl);
                // The dialog is shown before the pager and lists are set up; they are filled later
                // in this same call.
                show();
                final ViewPagerSlide viewPager = view.findViewById(R.id.viewPager);
                TextView tvQuit = view.findViewById(R.id.tvQuit);
                TextView tvReturn = view.findViewById(R.id.tvReturn);
                tvQuit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                tvReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Return steps back one page unless the province page is in view, then
                        // reads the pager's position back so optionIndex matches the visible page.
                        if (optionIndex != 0) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                            optionIndex = viewPager.getCurrentItem();

                        }
                    }
                });
                // All three pages inflate the same item layout; the ListViews differ only in the
                // data list their adapter wraps.
                View view1 = LayoutInflater.from(getContext()).inflate(R.layout.select_option_item_layout, null);
                View view2 = LayoutInflater.from(getContext()).inflate(R.layout.select_option_item_layout, null);
                View view3 = LayoutInflater.from(getContext()).inflate(R.layout.select_option_item_layout, null);
                ListView lvProvince = view1.findViewById(R.id.listView);
                final ListView lvCity = view2.findViewById(R.id.listView);
                final ListView lvArea = view3.findViewById(R.id.listView);
                List<View> lvs = new ArrayList<>();
                lvs.add(view1);
                lvs.add(view2);
                lvs.add(view3);
                viewPager.setAdapter(new CustomerPagerAdapter(lvs));
                viewPager.setOffscreenPageLimit(3);

                // Only the province names are filled now; cityData and areaData start empty and
                // are cleared and refilled by the click handlers, and each refill is followed by
                // notifyDataSetChanged.
                final List<String> provinceData = new ArrayList<>();
                final List<String> cityData = new ArrayList<>();
                final List<String> areaData = new ArrayList<>();
                for (int i = 0; i < provinces.size(); i++) {
                    provinceData.add(provinces.get(i).region);
                }
                final SlectOptionAdapter provinceAdapter = new SlectOptionAdapter(getContext(), provinceData);
                lvProvince.setAdapter(provinceAdapter);
                final SlectOptionAdapter cityAdapter = new SlectOptionAdapter(getContext(), cityData);
                lvCity.setAdapter(cityAdapter);
                final SlectOptionAdapter areaAdapter = new SlectOptionAdapter(getContext(), areaData);
                lvArea.setAdapter(areaAdapter);
                lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // optionIndex is set to the city page first, so the later setCurrentItem
                        // call moves the pager there.
                        optionIndex = 1;
                        provinceOption = position;
                        ChinaCode.City[] regionEntitys = provinces.get(position).regionEntitys;
                        // Clearing before the refill keeps rows from an earlier province out of
                        // the city list.
                        cityData.clear();
                        if (regionEntitys != null) {
                            for (int i = 0; i < regionEntitys.length; i++) {
                                cityData.add(regionEntitys[i].region);
                            }
                            cityAdapter.notifyDataSetChanged();
                            viewPager.setCurrentItem(optionIndex);
                        } else {
                            dismiss();
                            optionIndex = 0;
                            getResponse(provinces, listener);
                        }
                    }
                });
                lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        optionIndex = 2;
                        cityOption = position;
                        // This reads the area array of the city at cityOption inside the province
                        // at provinceOption, so a province tap must already have set
                        // provinceOption.
                        ChinaCode.RegionEntitys[] regionEntitys = provinces.get(provinceOption).regionEntitys[cityOption].regionEntitys;
                        areaData.clear();
                        if (regionEntitys != null) {
                            for (int i = 0; i < regionEntitys.length; i++) {
                                areaData.add(regionEntitys[i].region);
                            }
                            areaAdapter.notifyDataSetChanged();
                            viewPager.setCurrentItem(optionIndex);
                        } else {
                            dismiss();
                            optionIndex = 0;
                            getResponse(provinces, listener);
                        }
                    }
                });
                lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // An area tap is the last step: the dialog closes, the page index resets,
                        // the position is stored and the result is reported.
                        dismiss();
                        optionIndex = 0;
                        areaOption = position;
                        getResponse(provinces, listener);
                    }
                });
            }
        }
    }

    /**
     * Builds the result from the stored positions. Province name and code are always set; city
     * fields are set only when the province has a city array, and area fields only when that city
     * has an area array. Example: provinceOption 2, cityOption 0 and areaOption 4 read
     * provinces[2], its city 0, and that city's area 4.
     */
    private void getResponse(List<ChinaCode.Province> provinces, SelectOptionClickListener listener) {
        SeleOptionEntity entity = new SeleOptionEntity();
        entity.province = provinces.get(provinceOption).region;
        entity.provinceCode = provinces.get(provinceOption).code;
        ChinaCode.City[] regionEntitys = provinces.get(provinceOption).regionEntitys;
        if (regionEntitys != null) {
            entity.city = regionEntitys[cityOption].region;
            entity.cityCode = regionEntitys[cityOption].code;
            ChinaCode.RegionEntitys[] regionEntityArea = regionEntitys[cityOption].regionEntitys;
            if (regionEntityArea != null) {
                entity.area = regionEntityArea[areaOption].region;
                entity.areaCode = regionEntityArea[areaOption].code;
            }
        }
        if (listener != null) {
            listener.itemClick(entity);
        }
    }

    /**
     * Receives the finished selection once the dialog has been dismissed.
     */
    public interface SelectOptionClickListener {
        void itemClick(SeleOptionEntity data);
    }

    /**
     * Pager adapter over a fixed list of prebuilt views. Each page view is added to the container
     * when it is created and removed when it is destroyed. The view itself is returned as the page
     * key, and isViewFromObject matches keys by identity.
     */
    public class CustomerPagerAdapter extends PagerAdapter {
        /**
         * 界面列表
         */
        private List<View> lists;

        public CustomerPagerAdapter(List<View> lists) {
            this.lists = lists;
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(lists.get(position));
            return lists.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
