/*
 * Tests Report by polling the open windows until one of the expected type shows, with each JUnit
 * timeout failing a test whose window never appears. Calls that may raise a modal dialog run on
 * their own thread so the test can find and answer it, and all windows are disposed after each
 * test.
 */
package com.galneno;

import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;
import net.sf.jasperreports.view.JasperViewer;

public class ReportTest {

    // A modal dialog blocks report(), so tests that expect one run it on a thread of its own.
    static Window showing(Class<?> type) throws InterruptedException {
        // Loops with no exit but a match; the test's timeout is what ends a wait that never
        // succeeds.
        while (true) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing()) return w;
            Thread.sleep(100);
        }
    }

    @After
    public void close() {
        for (Window w : Window.getWindows()) w.dispose();
    }

    @Test(timeout = 30000)
    public void mainShowsTheViewer() throws Exception {
        Report.main(null);
        showing(JasperViewer.class);
    }

    @Test(timeout = 30000)
    public void emptyListStillOpensAPage() throws Exception {
        Report r = new Report("./Reports/report1.jasper");
        r.setParams("unused", 1);
        r.report(); // a "no pages" dialog would block here
        showing(JasperViewer.class);
    }

    @Test(timeout = 30000)
    public void missingFileShowsADialog() throws Exception {
        new Thread(new Report("missing.jasper")::report).start();
        JDialog d = (JDialog) showing(JDialog.class);
        // Reads the option pane as the dialog's first content component, and its message must name
        // the missing file.
        assertTrue(((JOptionPane) d.getContentPane().getComponent(0)).getMessage().toString().contains("missing.jasper"));
    }

    @Test(timeout = 60000)
    public void printWritesAPdf() throws Exception {
        File dir = new File(System.getProperty("user.home"), "PDF");
        dir.mkdir();
        // The count before the run lets the last loop wait for a new file to appear.
        int before = dir.list().length;
        Report r = new Report("./Reports/report1.jasper", false);
        r.setDataRow(new Object[][] { { "nim", 1 } });
        new Thread(r::report).start();
        JDialog d = (JDialog) showing(JDialog.class);
        SwingUtilities.invokeAndWait(() -> d.getRootPane().getDefaultButton().doClick());
        while (dir.list().length == before) Thread.sleep(200);
    }
}
