/*
 * Fills a compiled JasperReports report from rows of key-value pairs, then either shows it in a
 * viewer window or sends it to a printer. Callers set parameters and add rows first, then call
 * report(), which wraps the collected rows in a map data source. Fill errors are shown in a
 * message dialog.
 */
package com.galneno;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

public class Report {

    String  reportFile;
    HashMap params          = new HashMap();
    /**
     * Each map is one report row, keyed by field name.
     */
    List<Map<String, ?>> list         = new ArrayList<Map<String, ?>>(); 
    boolean viewReport      = true;

    public Report(String reportFile) {
        this.reportFile = reportFile;
    }

    public Report(String reportFile, boolean viewReport) {
        this.reportFile = reportFile;
        this.viewReport = viewReport;
    }

    public void report() {
        JRMapCollectionDataSource ds;
        ds = new JRMapCollectionDataSource(list);

        try {
            JasperPrint print = JasperFillManager.fillReport(reportFile, params, ds);
            if (viewReport == true) {
                // Passing false means closing the viewer window does not exit the JVM.
                JasperViewer.viewReport(print, false);
            } else {
                // Passing true opens the print dialog before printing.
                JasperPrintManager.printReport(print, true);
            }
        } catch (JRException ex) {
            this.sayHello(ex.getMessage());
        }
    }

    public void setParams(String key, Object value) {
        params.put(key, value);
    }

    /**
     * Adds exactly one row per call; each inner array is a {name, value} pair, the name must be a
     * String, and a repeated name keeps its last value.
     */
    public void setDataRow(Object[][] data) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < data.length; i++) {
           map.put((String) data[i][0], data[i][1]); 
        }
        list.add(map);
    }

    public void sayHello(String message) {
        JOptionPane.showMessageDialog(null, message);
    }

    public static void main(String[] args) {
        Report r = new Report("./Reports/report1.jasper");
        // Adds three identical rows.
        for (int i = 0; i < 3; i++) {
            Object[][] data = {
                    { "nim" , 123 },
                    { "nama", "andi" },
                    { "tgl_lahir", 1992 }
            };
            r.setDataRow(data);
        }
        r.report();
    }
}
