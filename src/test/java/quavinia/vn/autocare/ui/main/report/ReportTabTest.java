/*
 * Checks the report page of MainActivity against records stored for the current auto "a1".
 * openReport stores that auto, moves the pager to index 3 and keeps that fragment's root view in
 * report. columns and text read the charts and labels from it, and months builds the expected
 * rows. Records are stored either before openReport or followed by idle(), as in the second test.
 */
package quavinia.vn.autocare.ui.main.report;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.junit.Test;

import quavinia.vn.autocare.AutoCareTestCase;
import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.local.FillUp;
import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.ui.main.MainActivity;
import quavinia.vn.autocare.ui.main.MainTabsPagerAdapter;

import static org.junit.Assert.assertEquals;

/**
 * The report tab: monthly columns and figures from the current auto's fill-ups and services.
 */
public class ReportTabTest extends AutoCareTestCase {
    private View report;

    private void openReport() {
        storeCurrent(new Auto("a1", null, "civic", 12000));
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(3);
        // Lets the page switch be processed before the fragment registered for index 3 is looked
        // up.
        idle();
        report = ((MainTabsPagerAdapter) pager.getAdapter()).getRegisteredFragment(3).getView();
    }

    private String text(int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    /** "label=value" per column, in axis order. */
    private List<String> columns(int chartId) {
        // Each column's first value is paired with the axis label at the same index, and the float
        // prints with a decimal, so 300 gives "Mar=300.0".
        ColumnChartData data = ((ColumnChartView) report.findViewById(chartId)).getColumnChartData();
        List<AxisValue> axis = data.getAxisXBottom().getValues();
        List<String> result = new ArrayList<>();
        for (int i = 0; i < axis.size(); i++) {
            Column column = data.getColumns().get(i);
            result.add(new String(axis.get(i).getLabelAsChars()) + "=" + column.getValues().get(0).getValue());
        }
        return result;
    }

    /**
     * Twelve expected entries, starting at first and wrapping past Dec, with 0.0 where no value is
     * given: months("Apr", 100, 0, 250) gives Apr=100.0, May=0.0, Jun=250.0, then Jul through Mar
     * at 0.0. A first that is not in names makes indexOf return -1, and the first lookup goes out
     * of bounds.
     */
    private static List<String> months(String first, float... values) {
        String[] names = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        int start = Arrays.asList(names).indexOf(first);
        List<String> result = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            result.add(names[(start + i) % 12] + "=" + (i < values.length ? values[i] : 0f));
        }
        return result;
    }

    @Test
    public void monthColumnsAndFiguresFollowTheRecords() {
        // The a2 fill-up is for another auto. The fill-up charts still start at Mar, the first a1
        // fill-up month, and the services chart starts at Apr.
        store(new FillUp("a1", 1, "Mar 02, 2026", 1000, 40, 20, true),
                new FillUp("a1", 2, "Mar 20, 2026", 1300, 60, 30, true),
                new FillUp("a1", 3, "May 10, 2026", 1500, 30, 10, true),
                new FillUp("a2", 4, "Jan 10, 2026", 9000, 99, 99, false),
                new Service("a1", 5, "Tyres", "Apr 15, 2026", 1000, 100, true),
                new Service("a1", 6, "Brakes", "Jun 01, 2026", 3000, 300, true),
                new Service("a1", 7, "Oil change", "Jun 20, 2026", 1000, 200, true));
        openReport();

        assertEquals(months("Mar", 300), columns(R.id.chart_cost_per_km));
        assertEquals(months("Mar", 50, 0, 30), columns(R.id.chart_fuel_per_km));
        // June holds two services priced 300 and 200, and its column is expected at 250, their
        // mean rather than their sum of 500.
        assertEquals(months("Apr", 100, 0, 250), columns(R.id.chart_cost_per_service));
        assertEquals("0.2 Liters", text(R.id.tv_fuel));
        assertEquals("40.0", text(R.id.tv_price));
        // Also the mean service price: (100 + 300 + 200) / 3 = 200.0.
        assertEquals("200.0", text(R.id.tv_cost_service));
        assertEquals("0.2", text(R.id.tv_cost_service_km));

        // The two buttons switch between the service and fuel sections, and both directions are
        // checked.
        report.findViewById(R.id.service).performClick();
        assertEquals(View.VISIBLE, report.findViewById(R.id.ln_service).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.ln_fuel).getVisibility());
        report.findViewById(R.id.fuel).performClick();
        assertEquals(View.GONE, report.findViewById(R.id.ln_service).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.ln_fuel).getVisibility());
    }

    @Test
    public void withoutRecordsFiguresReadNaNAndALoneFillUpGivesNoDistance() {
        openReport();

        // With no records, every chart still lists twelve zero months from Jan, and each figure
        // reads as Java prints a float NaN.
        assertEquals(months("Jan"), columns(R.id.chart_cost_per_km));
        assertEquals("NaN", text(R.id.tv_fuel));
        assertEquals("NaN", text(R.id.tv_price));
        assertEquals("NaN", text(R.id.tv_cost_service));
        assertEquals("NaN", text(R.id.tv_cost_service_km));

        // Stored while the page is open; after idle() the page is expected to show it without
        // being reopened.
        store(new FillUp("a1", 1, "Feb 01, 2026", 500, 20, 10, true));
        idle();
        // A single fill-up gives no distance, so the cost chart stays at zero and the fuel figure
        // is NaN, while the price already reads 20.0.
        assertEquals(months("Jan"), columns(R.id.chart_cost_per_km));
        assertEquals("NaN", text(R.id.tv_fuel));
        assertEquals("20.0", text(R.id.tv_price));
    }
}
