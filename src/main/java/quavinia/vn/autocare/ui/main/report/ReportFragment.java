/*
 * Shows a report for the current records as three column charts, each with a summary figure, split
 * between a fuel panel and a service panel that a segmented control switches between. onCreateView
 * binds the views. queryData then copies fill-ups and services from Realm into local lists and
 * registers change listeners, and showUI draws every chart from those lists. Each chart method
 * sorts records into twelve month buckets by the first three characters of their date text,
 * rotates leading empty months to the end, builds the column data and writes a summary into a text
 * view. The listeners redraw on later data changes until onDestroyView removes them.
 */
package quavinia.vn.autocare.ui.main.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Chart;
import quavinia.vn.autocare.data.local.FillUp;
import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.ui.base.BaseFragment;
import quavinia.vn.autocare.utils.CurrencyUtils;
import quavinia.vn.autocare.utils.NumberUtils;

import timber.log.Timber;

public class ReportFragment extends BaseFragment implements ReportContract.View, RadioGroup.OnCheckedChangeListener {

    private View root;
    @BindView(R.id.ln_fuel) LinearLayout ln_fuel;
    @BindView(R.id.ln_service) LinearLayout ln_service;
    @BindView(R.id.chart_cost_per_km) ColumnChartView chart_cost_per_km;
    @BindView(R.id.chart_fuel_per_km) ColumnChartView chart_fuel_per_km;
    @BindView(R.id.chart_cost_per_service) ColumnChartView chart_cost_per_service;
    @BindView(R.id.segment) SegmentedGroup segment;

    @BindView(R.id.tv_price) TextView tv_price;
    @BindView(R.id.tv_fuel) TextView tv_fuel;
    @BindView(R.id.tv_cost_service) TextView tv_cost_service;
    @BindView(R.id.tv_cost_service_km) TextView tv_cost_service_km;


    private ReportContract.Presenter presenter;
    /**
     * Plain copies of the current Realm results, read by the chart methods; the listeners clear
     * and refill these same list objects rather than replacing them.
     */
    private List<FillUp> fillUps;
    private List<Service> services;
    /**
     * Kept so onDestroyView can remove the listeners that queryData adds.
     */
    private RealmResults<FillUp> fillUpRealmResults;
    private RealmResults<Service> serviceRealmResults;
    private Activity activity;
    /**
     * Month buckets and the initial chart order. A record lands in a bucket only when its date
     * text starts with one of these abbreviations, case included. The year is never read, so the
     * same month of different years falls into one bucket.
     */
    private String[] mMonths = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};


    /**
     * Creates the fragment with an empty argument bundle; no argument is read back in this class.
     */
    public static ReportFragment newInstance() {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: views must be bound before showUI touches segment and the charts,
        // and queryData must fill the lists before showUI draws from them.
        root = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, root);
        queryData();
        showUI();
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void queryData() {
        // Each call makes fresh lists and result sets, so it runs once per created view;
        // onDestroyView detaches the listeners added here.
        fillUps = new ArrayList<>();
        services = new ArrayList<>();

        fillUpRealmResults = RealmAuto.loadCurrentFillUp();
        fillUpRealmResults.addChangeListener(new RealmChangeListener<RealmResults<FillUp>>() {
            @Override
            public void onChange(RealmResults<FillUp> element) {
                // On any change the list is emptied and refilled from the live results field, not
                // from the element argument, and then both fill-up charts are redrawn.
                fillUps.clear();
                fillUps.addAll(fillUpRealmResults);
                showChartCostPerKm(fillUps);
                showChartFuelPerKm(fillUps);
            }
        });

        serviceRealmResults = RealmAuto.loadCurrentService();
        serviceRealmResults.addChangeListener(new RealmChangeListener<RealmResults<Service>>() {
            @Override
            public void onChange(RealmResults<Service> element) {
                // Same refill for services, which feed only the service chart.
                services.clear();
                services.addAll(serviceRealmResults);
                showChartServicePerKm(services);
            }
        });

        // Initial copy for the first draw in showUI; the listeners cover only later changes.
        fillUps.addAll(fillUpRealmResults);
        services.addAll(serviceRealmResults);
    }

    @Override
    public void showUI() {
        segment.setOnCheckedChangeListener(this);
        showChartCostPerKm(fillUps);
        showChartFuelPerKm(fillUps);
        showChartServicePerKm(services);
    }

    @Override
    public void showChartCostPerKm(List<FillUp> fillUps) {
        List<Chart> charts = new ArrayList<>();

        // Summed over all fill-ups regardless of month; it feeds the summary and decides whether
        // the rotation below runs.
        float total_liter = 0;
        for (FillUp fillUp: fillUps) {
            total_liter += fillUp.getLilter();
        }

        for (int i = 0; i < mMonths.length; i++) {
            int position = 0;
            float start = 0;
            float end = 0;
            // The first matching fill-up in list order sets start and each later one overwrites
            // end, so list order decides which readings count; March readings 1000, 1200, 1500
            // give start 1000 and end 1500.
            for (FillUp fillUp : fillUps) {
                if (mMonths[i].equals(fillUp.getDateTime().substring(0, 3))) {
                    if (position == 0) {
                        start = fillUp.getOdometer();
                    } else {
                        end = fillUp.getOdometer();
                    }
                    position++;
                }
            }

            // A month with a single fill-up has no second reading, so no distance.
            float value = end == 0 ? 0 : end - start;

            // The absolute value makes the result independent of sort direction: readings 1000
            // then 1500, or 1500 then 1000, both give 500.
            if (value < 0) value = -value;

            Chart chart = new Chart(mMonths[i]);

            // With no fill-up in the month the value is already 0; the else branch sets it
            // explicitly.
            if (position != 0) {
                chart.setValue(value);
            } else {
                chart.setValue(0);
            }

            charts.add(chart);
        }


        if (total_liter > 0) {
            // Move leading empty months to the end, at most one full rotation
            int rotated = 0;
            while (rotated < charts.size()) {
                Timber.e(charts.get(0).getValue() + "");
                if (charts.get(0).getValue() > 0) {
                    break;
                } else {
                    Timber.e("Right");
                    // The front month is re-added as a new Chart with the same value and label,
                    // then removed; bars that start in March end up ordered Mar through Dec, then
                    // Jan and Feb.
                    charts.add(new Chart(charts.get(0).getValue(), charts.get(0).getLabel()));
                    charts.remove(0);
                }
                rotated++;
            }
        }

        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();

        // One single-value column per month. The axis value index i matches the column position,
        // so the x-axis labels follow the rotated order.
        for (int i = 0; i < charts.size(); ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            values.add(new SubcolumnValue(charts.get(i).getValue(), Color.parseColor(AutoCare.CHART_BACK_GROUND)));

            axisValues.add(new AxisValue(i).setLabel(charts.get(i).getLabel()));

            Column column = new Column(values);
            column.setHasLabels(true);
            // Value labels appear only on the column the user selects.
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);


        Axis axisX = new Axis(axisValues);
        Axis axisY = new Axis().setHasLines(true);
        axisX.setHasSeparationLine(true);
        axisX.setLineColor(getResources().getColor(R.color.primary_text));
        axisX.setMaxLabelChars(0);
        axisY.setName("Km");
        axisY.setLineColor(getResources().getColor(R.color.primary_text));
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        data.setStacked(true);


        chart_cost_per_km.setColumnChartData(data);

        // Sum of the monthly distances; months with a single fill-up add nothing, so this can be 0
        // even when fuel is recorded.
        float total_km = 0;
        for (Chart chart: charts) {
            total_km += chart.getValue();
        }

        // Float division by zero gives Infinity or NaN instead of throwing; the catch handles only
        // a NumberFormatException from NumberUtils.round, and then shows NaN.
        try {
            tv_fuel.setText(NumberUtils.round(total_liter / total_km, 2) + " Liters");
        } catch (NumberFormatException ex) {
            tv_fuel.setText("NaN");
        }


    }

    @Override
    public void showChartFuelPerKm(List<FillUp> fillUps) {
        List<Chart> charts = new ArrayList<>();

        for (int i = 0; i < mMonths.length; i++) {
            int position = 0;
            float value = 0;

            for (FillUp fillUp : fillUps) {
                if (mMonths[i].equals(fillUp.getDateTime().substring(0, 3))) {
                    position++;
                    value += fillUp.getPrice();
                }
            }

            Chart chart = new Chart(mMonths[i]);

            // Averages within the month: January prices 10 and 20 give 15. An empty month skips
            // setValue.
            if (position != 0) {
                value /= position;
                chart.setValue(value);
            }

            charts.add(chart);

        }

        float total_liter = 0;
        for (FillUp fillUp: fillUps) {
            total_liter += fillUp.getLilter();
        }


        // The rotation is gated on total liters, not on prices, so whether it runs does not depend
        // on the prices themselves.
        if (total_liter > 0) {
            // Move leading empty months to the end, at most one full rotation
            int rotated = 0;
            while (rotated < charts.size()) {
                Timber.e(charts.get(0).getValue() + "");
                if (charts.get(0).getValue() > 0) {
                    break;
                } else {
                    Timber.e("Right");
                    charts.add(new Chart(charts.get(0).getValue(), charts.get(0).getLabel()));
                    charts.remove(0);
                }
                rotated++;
            }
        }


        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();

        for (int i = 0; i < charts.size(); ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            values.add(new SubcolumnValue(charts.get(i).getValue(), Color.parseColor(AutoCare.CHART_BACK_GROUND)));

            axisValues.add(new AxisValue(i).setLabel(charts.get(i).getLabel()));

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);


        Axis axisX = new Axis(axisValues);
        Axis axisY = new Axis().setHasLines(true);

        axisX.setMaxLabelChars(0);
        axisX.setLineColor(getResources().getColor(R.color.primary_text));
        // The y-axis is named with the currency symbol because the bars are prices.
        axisY.setName(CurrencyUtils.getSymbol());

        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);

        chart_fuel_per_km.setColumnChartData(data);

        float total = 0;
        // With January at 15 and February at 30, months is 2 and tv_price shows 22.5; if no month
        // is positive, the division is by 0.
        int months = 0;
        for (Chart chart: charts) {
            total += chart.getValue();
            if (chart.getValue() > 0) months++;
        }

        try {
            // This divides by the months that have fill-ups only.
            tv_price.setText("" + NumberUtils.round(total / months, 2));
        } catch (NumberFormatException ex) {
            tv_price.setText("NaN");
        }
    }

    @Override
    public void showChartServicePerKm(List<Service> services) {
        List<Chart> charts = new ArrayList<>();

        for (int i = 0; i < mMonths.length; i++) {
            int position = 0;
            float value = 0;
            for (Service service : services) {
                if (mMonths[i].equals(service.getDateTime().substring(0, 3))) {
                    // A service priced 0 still counts toward position, which lowers that month's
                    // average.
                    position++;
                    value += service.getPrice();
                }
            }

            Chart chart = new Chart(mMonths[i]);

            if (position != 0) {
                value /= position;
                chart.setValue(value);
            }
            charts.add(chart);
        }

        float total_price = 0;
        for (Service service: services) {
            total_price += service.getPrice();
        }


        if (total_price > 0) {
            // Move leading empty months to the end, at most one full rotation
            int rotated = 0;
            while (rotated < charts.size()) {
                Timber.e(charts.get(0).getValue() + "");
                if (charts.get(0).getValue() > 0) {
                    break;
                } else {
                    Timber.e("Right");
                    charts.add(new Chart(charts.get(0).getValue(), charts.get(0).getLabel()));
                    charts.remove(0);
                }
                rotated++;
            }
        }


        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < charts.size(); ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            values.add(new SubcolumnValue(charts.get(i).getValue(), Color.parseColor(AutoCare.CHART_BACK_GROUND)));

            axisValues.add(new AxisValue(i).setLabel(charts.get(i).getLabel()));

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);


        Axis axisX = new Axis(axisValues);
        Axis axisY = new Axis().setHasLines(true);
        axisX.setLineColor(getResources().getColor(R.color.primary_text));
        axisX.setMaxLabelChars(0);
        axisY.setName(CurrencyUtils.getSymbol());
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);

        chart_cost_per_service.setColumnChartData(data);

        float total_price_service = 0;
        float total_odometer = 0;

        // The price is a total across all services, not per month; the odometer is the highest
        // reading, the distance driven.
        for (Service service: services) {
            total_price_service += service.getPrice();
            total_odometer = Math.max(total_odometer, service.getOdometer());
        }

        // With no services, both quotients are 0 divided by 0, which is NaN in float arithmetic;
        // the text shown then depends on how NumberUtils.round handles it.
        try {
            // For example, prices of 100 and 300 at odometers 1000 and 3000 give 200 per service
            // and 400 / 3000 = 0.13 per km.
            tv_cost_service.setText("" + NumberUtils.round(total_price_service / services.size(), 2));
            tv_cost_service_km.setText("" + NumberUtils.round(total_price_service / total_odometer, 2));
        } catch (NumberFormatException ex) {
            tv_cost_service.setText("NaN");
            tv_cost_service_km.setText("NaN");
        }
    }

    /**
     * Removing both listener sets stops Realm changes from redrawing charts whose views belong to
     * a torn-down layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view's queryData adds its own listeners.
        fillUpRealmResults.removeChangeListeners();
        serviceRealmResults.removeChangeListeners();
    }

    @Override
    public void setPresenter(ReportContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shows exactly one of the two panels; any other checked id leaves both panels as they
        // were.
        switch (checkedId) {
            case R.id.fuel:
                ln_fuel.setVisibility(View.VISIBLE);
                ln_service.setVisibility(View.GONE);
                break;
            case R.id.service:
                ln_fuel.setVisibility(View.GONE);
                ln_service.setVisibility(View.VISIBLE);
                break;
        }
    }
}
