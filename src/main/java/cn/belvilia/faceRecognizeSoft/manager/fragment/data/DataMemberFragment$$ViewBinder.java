/*
 * Copies each view that DataMemberFragment needs out of an inflated layout into the fragment's
 * package-visible fields, and clears those same fields again on teardown. bind looks up every id
 * through the finder, casts the view to the field's declared type and assigns it, while unbind
 * sets all twenty-one fields back to null. The fragment's onCreateView must run bind before any
 * code touches these fields. Its onDestroyView triggers unbind, after which the fragment's
 * asynchronous callbacks test a field for null to learn that the view is gone.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.github.mikephil.charting.charts.PieChart;

/**
 * The type bound T lets the same binder serve DataMemberFragment or any subclass of it, while
 * still writing fields declared on DataMemberFragment.
 */
public class DataMemberFragment$$ViewBinder<T extends DataMemberFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view handed over by the fragment. Each pair of calls first requires the
     * id to exist under source and then casts the found view. The string names the field, so a
     * missing id raises an error that points at that field, and fields assigned after it stay
     * unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvMemberSex, "field 'tvMemberSex'");
        target.tvMemberSex = (TextView) finder.castView(view, R.id.tvMemberSex, "field 'tvMemberSex'");
        view = finder.findRequiredView(source, R.id.tvAgeTitle, "field 'tvAgeTitle'");
        target.tvAgeTitle = (TextView) finder.castView(view, R.id.tvAgeTitle, "field 'tvAgeTitle'");
        view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
        target.tvAge = (TextView) finder.castView(view, R.id.tvAge, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.tvDdplTitle, "field 'tvDdplTitle'");
        target.tvDdplTitle = (TextView) finder.castView(view, R.id.tvDdplTitle, "field 'tvDdplTitle'");
        view = finder.findRequiredView(source, R.id.tvDdpl, "field 'tvDdpl'");
        target.tvDdpl = (TextView) finder.castView(view, R.id.tvDdpl, "field 'tvDdpl'");
        view = finder.findRequiredView(source, R.id.tvManPercent, "field 'tvManPercent'");
        target.tvManPercent = (TextView) finder.castView(view, R.id.tvManPercent, "field 'tvManPercent'");
        // Both chart fields are cast to PieChart, so the layout must place a PieChart or a
        // subclass at these ids; any other view type fails the cast.
        view = finder.findRequiredView(source, R.id.sexchart, "field 'sexchart'");
        target.sexchart = (PieChart) finder.castView(view, R.id.sexchart, "field 'sexchart'");
        view = finder.findRequiredView(source, R.id.tvWomenPercent, "field 'tvWomenPercent'");
        target.tvWomenPercent = (TextView) finder.castView(view, R.id.tvWomenPercent, "field 'tvWomenPercent'");
        view = finder.findRequiredView(source, R.id.agePieChart, "field 'agePieChart'");
        target.agePieChart = (PieChart) finder.castView(view, R.id.agePieChart, "field 'agePieChart'");
        view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
        target.tvOrgName = (TextView) finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
        view = finder.findRequiredView(source, R.id.llSelectOrg, "field 'llSelectOrg'");
        target.llSelectOrg = (LinearLayout) finder.castView(view, R.id.llSelectOrg, "field 'llSelectOrg'");
        view = finder.findRequiredView(source, R.id.tvAgeHint, "field 'tvAgeHint'");
        target.tvAgeHint = (TextView) finder.castView(view, R.id.tvAgeHint, "field 'tvAgeHint'");
        view = finder.findRequiredView(source, R.id.tvAgeOne, "field 'tvAgeOne'");
        target.tvAgeOne = (TextView) finder.castView(view, R.id.tvAgeOne, "field 'tvAgeOne'");
        view = finder.findRequiredView(source, R.id.tvAgeTwo, "field 'tvAgeTwo'");
        target.tvAgeTwo = (TextView) finder.castView(view, R.id.tvAgeTwo, "field 'tvAgeTwo'");
        view = finder.findRequiredView(source, R.id.tvAgeThree, "field 'tvAgeThree'");
        target.tvAgeThree = (TextView) finder.castView(view, R.id.tvAgeThree, "field 'tvAgeThree'");
        view = finder.findRequiredView(source, R.id.tvAgeFour, "field 'tvAgeFour'");
        target.tvAgeFour = (TextView) finder.castView(view, R.id.tvAgeFour, "field 'tvAgeFour'");
        view = finder.findRequiredView(source, R.id.tvAgeFive, "field 'tvAgeFive'");
        target.tvAgeFive = (TextView) finder.castView(view, R.id.tvAgeFive, "field 'tvAgeFive'");
        view = finder.findRequiredView(source, R.id.llAgeItem, "field 'llAgeItem'");
        target.llAgeItem = (LinearLayout) finder.castView(view, R.id.llAgeItem, "field 'llAgeItem'");
        view = finder.findRequiredView(source, R.id.llAge, "field 'llAge'");
        target.llAge = (RelativeLayout) finder.castView(view, R.id.llAge, "field 'llAge'");
        // ivCustomers must be the app's CircleImageView while ivSeleOrg only needs to be an
        // ImageView; the fragment later swaps the head image on the first and hides or shows the
        // second.
        view = finder.findRequiredView(source, R.id.ivCustomers, "field 'ivCustomers'");
        target.ivCustomers = (CircleImageView) finder.castView(view, R.id.ivCustomers, "field 'ivCustomers'");
        view = finder.findRequiredView(source, R.id.ivSeleOrg, "field 'ivSeleOrg'");
        target.ivSeleOrg = (ImageView) finder.castView(view, R.id.ivSeleOrg, "field 'ivSeleOrg'");
    }

    /**
     * Nulls exactly the fields bind set, in the same order. The fragment's network callbacks rely
     * on tvMemberSex, agePieChart and sexchart being null after this so they skip updating a
     * destroyed view.
     */
    @Override public void unbind(T target) {
        target.tvMemberSex = null;
        target.tvAgeTitle = null;
        target.tvAge = null;
        target.tvDdplTitle = null;
        target.tvDdpl = null;
        target.tvManPercent = null;
        target.sexchart = null;
        target.tvWomenPercent = null;
        target.agePieChart = null;
        target.tvOrgName = null;
        target.llSelectOrg = null;
        target.tvAgeHint = null;
        target.tvAgeOne = null;
        target.tvAgeTwo = null;
        target.tvAgeThree = null;
        target.tvAgeFour = null;
        target.tvAgeFive = null;
        target.llAgeItem = null;
        target.llAge = null;
        target.ivCustomers = null;
        target.ivSeleOrg = null;
    }
}
