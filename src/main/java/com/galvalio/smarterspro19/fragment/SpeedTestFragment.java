/*
 * Runs an on-device network speed test and shows its progress as a rotating needle, text readouts
 * and three line charts. A GetSpeedTestHandler thread loads a server table and the client's
 * coordinates. When the user clicks, a worker thread waits for that load, picks the nearest server
 * that is not blacklisted, and then runs the ping, download and upload test threads one after
 * another. The worker polls each running test and posts text, needle and chart updates to the UI
 * thread through runOnUiThread. The binding, the handler field and the needle angles are shared
 * between the UI thread and the worker.
 */
package com.galvalio.smarterspro19.fragment;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import androidx.core.content.res.ResourcesCompat;


import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galvalio.smarterspro19.R;
import com.galvalio.smarterspro19.databinding.FragmentSpeedTestBinding;
import com.galvalio.smarterspro19.utils.Common;
import com.galvalio.smarterspro19.utils.DownloadTest;
import com.galvalio.smarterspro19.utils.GetSpeedTestHandler;
import com.galvalio.smarterspro19.utils.HttpUploadTest;
import com.galvalio.smarterspro19.utils.PingTest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the view binding and the test state for one screen. Both the lifecycle callbacks and the
 * background test loop touch these fields, so every view access rechecks the binding for null
 * first.
 */
public final class SpeedTestFragment extends Fragment {
    /**
     * Set in onCreateView. It stays null until then, which is why every UI update checks it before
     * touching a view.
     */
    @Nullable
    private FragmentSpeedTestBinding binding;
    /**
     * Each string is compared with element 5 of a server's value list, and any server that matches
     * is skipped when choosing the nearest one. onCreateView replaces it with an empty set, so no
     * server is skipped unless something calls setTempBlackList.
     */
    @Nullable
    private HashSet<String> tempBlackList;
    /**
     * Captured from requireContext in onCreateView and used to resolve theme colours and to show
     * the fallback toast.
     */
    @Nullable
    private Context context;
    /**
     * The most recent needle animation. It is rebuilt on the UI thread for each download or upload
     * sample.
     */
    @Nullable
    private RotateAnimation rotate;
    /**
     * Target needle angle in degrees for the current sample, produced by getPositionByRate. The
     * worker thread writes it and a posted UI lambda reads it.
     */
    private int position;
    /**
     * Angle the needle rotated to last, used as the start angle of the next RotateAnimation so
     * successive samples animate continuously.
     */
    private int lastPosition;

    /**
     * Background thread that fetches the server table. onViewCreated starts it, or testCheckSpeed
     * starts it if it is still NEW. It is set to null after a 60-second wait timeout and when the
     * view or fragment is destroyed, so the next test builds a fresh one.
     */
    @Nullable
    private GetSpeedTestHandler getSpeedTestHandler;

    /**
     * Recolours the start button's label when the view tagged "ll_button" gains or loses focus. It
     * uses white while focused and the theme's blackAndWhiteText colour otherwise. Views with any
     * other tag are ignored, and any exception is swallowed so a focus change can never crash the
     * screen.
     */
    public final class OnFocusChangeAccountListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(@Nullable View view, boolean z) {
            if (!z) {
                try {
                    // The colour is resolved before the tag check, so a failing theme lookup is
                    // caught by the same handler even for views this listener then ignores.
                    int colorAccordingToTheme = Common.INSTANCE.getColorAccordingToTheme(context, R.attr.blackAndWhiteText);

                    if (view == null || !Intrinsics.areEqual(view.getTag(), "ll_button")) return;

                    FragmentSpeedTestBinding viewBinding = binding;
                    if (viewBinding == null) return;

                    TextView textView = viewBinding.testButton;
                    if (textView == null) return;

                    textView.setTextColor(colorAccordingToTheme);
                } catch (Exception e) {
                    return;
                }
            } else {
                // Gaining focus switches the label to the white colour resource, read through
                // ResourcesCompat, which handles API differences in colour lookup.
                try {
                    if (view != null && Intrinsics.areEqual(view.getTag(), "ll_button")) {
                        FragmentSpeedTestBinding viewBinding = binding;
                        if (viewBinding == null) return;

                        TextView textView = viewBinding.testButton;
                        if (textView == null) return;

                        textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                    }
                } catch (Exception ignored) {}
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSpeedTestBinding.inflate(inflater, container, false);
        // requireContext throws if the fragment is not attached; during onCreateView it is
        // attached, so the context is valid here.
        context = requireContext();
        // A fresh, empty blacklist on every view creation means a recreated view considers all
        // servers again.
        tempBlackList = new HashSet<>();
        // Listeners and the meter image are set before the root is returned, so the button works
        // as soon as it is shown.
        initialize();
        return binding != null ? binding.getRoot() : null;
    }

    /**
     * Prepares the static UI. It picks the meter artwork for the current night-mode setting,
     * installs the focus listener on the start button and wires its click to testCheckSpeed.
     */
    private void initialize() {
        // In night mode the plain meter drawable is used; otherwise the variant with black text is
        // used, keeping the dial labels readable on the light background.
        if (Common.INSTANCE.getNightMode(getActivity())) {
            if (binding != null && binding.ivSpeedtestMeter != null) {
                binding.ivSpeedtestMeter.setImageResource(R.drawable.speedtest_meter);
            }
        } else {
            if (binding != null && binding.ivSpeedtestMeter != null) {
                binding.ivSpeedtestMeter.setImageResource(R.drawable.speedtest_meter_black_text);
            }
        }

        if (binding != null && binding.llButton != null) {
            binding.llButton.setOnFocusChangeListener(new OnFocusChangeAccountListener());
        }
        if (binding != null && binding.llButton != null) {
            // A click hides the start button and shows the location row before the test starts, so
            // a second click cannot start a parallel run while one is in progress.
            binding.llButton.setOnClickListener(v -> {
                if (binding != null && binding.llButton != null) {
                    binding.llButton.setVisibility(View.GONE);
                }
                if (binding != null && binding.llLocation != null) {
                    binding.llLocation.setVisibility(View.VISIBLE);
                }
                testCheckSpeed();
            });
        }
    }

    /**
     * Shows the no-connection toast and puts back the start button with the restart label, with
     * no server location shown, posted to the UI thread; a detached fragment skips it.
     */
    private void showNoConnection() {
        try {
            // requireActivity and requireContext throw when the fragment is detached, and the
            // catch around them turns that into a silent skip.
            if (requireActivity() != null && requireContext() != null) {
                requireActivity().runOnUiThread(() -> {
                    Common.INSTANCE.showToast(requireContext(), getString(R.string.no_connection));
                    if (binding != null && binding.llButton != null) {
                        binding.llButton.setVisibility(View.VISIBLE);
                    }
                    if (binding != null && binding.llLocation != null) {
                        binding.llLocation.setVisibility(View.GONE);
                    }
                    if (binding != null && binding.llButton != null) {
                        binding.llButton.requestFocus();
                    }
                    if (binding != null && binding.testButton != null) {
                        // The label changes from its start text to the restart text, so the same
                        // button reruns the whole test.
                        binding.testButton.setText(getResources().getString(R.string.restart_test));
                    }
                });
            }
        } catch (Exception ignored) {}
    }

    /**
     * Builds one test run. It ensures the server-table thread is running, then starts a worker
     * thread that selects a server, creates the three tests, and polls them every 100–300 ms until
     * the upload test reports finished. Each UI change is posted back with runOnUiThread, and each
     * posted block rechecks the binding because the view may have been destroyed meanwhile.
     */
    private void testCheckSpeed() {
        // Line colour for all three charts; mainColor below is their fill colour. Both come from
        // the current theme.
        int white_main_color = Common.INSTANCE.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim);
        int mainColor = Common.INSTANCE.getColorAccordingToTheme(context, R.attr.md_ref_palette_primary40);
        try {
            // A null handler means the previous one was cleared by a timeout or by view
            // destruction, so a new one is created.
            if (getSpeedTestHandler == null) {
                getSpeedTestHandler = new GetSpeedTestHandler();
            }

            // Thread.start may be called only once per thread and throws
            // IllegalThreadStateException on a second call. A handler already started by
            // onViewCreated, whether running or finished, is left as is and its results are read.
            if (getSpeedTestHandler.getState() == Thread.State.NEW) {
                getSpeedTestHandler.start();
            }
            if (getSpeedTestHandler != null) {
                if (binding != null && binding.graphChart != null) {
                    binding.graphChart.setVisibility(View.VISIBLE);
                }
                // Formats values with at most two decimals and no trailing zeros, e.g. 3.0 becomes
                // "3" and 12.5 stays "12.5".
                DecimalFormat dec = new DecimalFormat("#.##");
                // Captured in a local so the wait loop keeps polling the same handler even if
                // onDestroyView sets the field to null mid-run.
                GetSpeedTestHandler handler = getSpeedTestHandler;
                try {
                    // Runs on its own thread because the loop sleeps between polls, which would
                    // freeze the UI thread.
                    new Thread(() -> {
                        try {
                            if (requireActivity() != null && requireContext() != null) {
                                // While the server table loads, the location row shows the "ping
                                // based" text in place of a host name.
                                requireActivity().runOnUiThread(() -> {
                                    if (binding != null && binding.tvLocation != null) {
                                        binding.tvLocation.setText(requireContext().getResources().getString(R.string.ping_based));
                                    }
                                });
                            }
                        } catch (Exception ignored) {}
                        // wait up to 60 seconds for the server list
                        int i = 600;
                        // Each pass sleeps 100 ms and decrements the counter. When it reaches 0
                        // the run is abandoned with the no-connection message.
                        while (!handler.isFinished()) {
                            i--;
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException ignored) {}
                            if (i <= 0) {
                                showNoConnection();
                                // Clearing the field makes the next click create and start a fresh
                                // handler instead of reusing the one that timed out.
                                getSpeedTestHandler = null;
                                return;
                            }
                        }
                        // These reads go through the field, not the local. If the field has been
                        // cleared, every value becomes null, no server is considered, and key 0 is
                        // used below.
                        HashMap<Integer, String> mapKey = getSpeedTestHandler != null ? getSpeedTestHandler.getKeyMap() : null;
                        HashMap<Integer, List<String>> mapValue = getSpeedTestHandler != null ? getSpeedTestHandler.getValueMap() : null;
                        Double clientLat = getSpeedTestHandler != null ? getSpeedTestHandler.getLatSelf() : null;
                        Double clientLon = getSpeedTestHandler != null ? getSpeedTestHandler.getLonSelf() : null;

                        // Distances in metres. A server is chosen only if its distance is strictly
                        // below the current best. If none is, lowest stays 0 and testAddr stays 0.
                        double lowestDist = 19349458.0d;
                        double testAddr = 0.0d;
                        int lowest = 0;

                        if (mapKey != null && mapKey.keySet() != null) {
                            // Visits every server key. A server is skipped when its element 5 is
                            // in the blacklist; a missing value list passes null to contains.
                            for (int key_id : mapKey.keySet()) {
                                if (tempBlackList != null &&
                                        CollectionsKt.contains(tempBlackList, (mapValue != null && mapValue.get(key_id) != null ?
                                                mapValue.get(key_id).get(5) : null))) {
                                    continue;
                                }
                                // The client point is rebuilt for each server. Missing client
                                // coordinates fall back to latitude and longitude 0.
                                Location source = new Location("Source");
                                source.setLatitude(clientLat != null ? clientLat : 0);
                                source.setLongitude(clientLon != null ? clientLon : 0);

                                List<String> ls = mapValue != null ? mapValue.get(key_id) : null;

                                Location dest = new Location("Dest");
                                // Elements 0 and 1 of a server's list are parsed as decimal
                                // latitude and longitude. A null element leaves that coordinate at
                                // 0.
                                if (ls != null && ls.get(0) != null) {
                                    dest.setLatitude(Double.parseDouble(ls.get(0)));
                                }
                                if (ls != null && ls.get(1) != null) {
                                    dest.setLongitude(Double.parseDouble(ls.get(1)));
                                }

                                // Location.distanceTo returns the distance in metres along the
                                // earth's surface as a float.
                                double distance = source.distanceTo(dest);

                                // The comparison is strict, so on equal distances the server met
                                // first keeps the slot. That order is whatever the HashMap's
                                // iteration gives.
                                if (lowestDist > distance) {
                                    lowest = key_id;
                                    lowestDist = distance;
                                    // testAddr mirrors lowestDist and is kept separately so the
                                    // display lambda can capture it as a final copy.
                                    testAddr = distance;
                                }
                            }
                        }
                        // The nearest server's URL and details. An empty URL or list here makes
                        // test construction fail below, which leads to the no-connection path.
                        String dlURL = mapKey != null && mapKey.get(lowest) != null ? mapKey.get(lowest) : "";
                        List<String> info = mapValue != null && mapValue.get(lowest) != null ? mapValue.get(lowest) : new ArrayList<>();
                        try {
                            if (requireActivity() != null) {
                                double finalTestAddr = testAddr;
                                requireActivity().runOnUiThread(() -> {
                                    if (binding != null && binding.tvLocation != null) {
                                        // Shows element 2 of the chosen server plus the distance
                                        // in km. For example, 12345.6 m divided by 1000 gives
                                        // 12.3456, which displays as "12.35". Lists with three or
                                        // fewer entries show an empty host.
                                        binding.tvLocation.setText(String.format("Host Location: %s [Distance: %s km]", info.size() > 2 && info.get(2) != null ? info.get(2) : "", new DecimalFormat("#.##").format(finalTestAddr / 1000)));
                                    }
                                });
                            }
                        } catch (Exception ignored) {}

                        // Three renderer pairs with the same style follow, one each for the ping,
                        // download and upload charts. Each has no axis labels, fully transparent
                        // axes and margins, no legend, and a 3-px line with its fill. Only the
                        // ping chart allows panning.
                        XYSeriesRenderer renderer = new XYSeriesRenderer();
                        XYSeriesRenderer.FillOutsideLine fill = new XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);
                        fill.setColor(mainColor);
                        renderer.addFillOutsideLine(fill);
                        renderer.setDisplayChartValues(false);
                        renderer.setShowLegendItem(false);
                        renderer.setColor(white_main_color);
                        renderer.setLineWidth(3);
                        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
                        mRenderer.setXLabels(0);
                        mRenderer.setYLabels(0);
                        mRenderer.setZoomEnabled(false);
                        mRenderer.setXAxisColor(Color.parseColor("#00000000"));
                        mRenderer.setYAxisColor(Color.parseColor("#00000000"));
                        mRenderer.setPanEnabled(true, true);
                        mRenderer.setZoomButtonsVisible(false);
                        mRenderer.setMarginsColor(Color.argb(0, 255, 0, 0));
                        mRenderer.addSeriesRenderer(renderer);

                        XYSeriesRenderer rendererDL = new XYSeriesRenderer();
                        XYSeriesRenderer.FillOutsideLine fillDL = new XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);
                        fillDL.setColor(mainColor);
                        rendererDL.addFillOutsideLine(fillDL);
                        rendererDL.setDisplayChartValues(false);
                        rendererDL.setColor(white_main_color);
                        rendererDL.setShowLegendItem(false);
                        rendererDL.setLineWidth(3);
                        XYMultipleSeriesRenderer mRendererDL = new XYMultipleSeriesRenderer();
                        mRendererDL.setXLabels(0);
                        mRendererDL.setYLabels(0);
                        mRendererDL.setZoomEnabled(false);
                        mRendererDL.setXAxisColor(Color.parseColor("#00000000"));
                        mRendererDL.setYAxisColor(Color.parseColor("#00000000"));
                        mRendererDL.setPanEnabled(false, false);
                        mRendererDL.setZoomButtonsVisible(false);
                        mRendererDL.setMarginsColor(Color.argb(0, 255, 0, 0));
                        mRendererDL.addSeriesRenderer(rendererDL);

                        XYSeriesRenderer rendererUP = new XYSeriesRenderer();
                        XYSeriesRenderer.FillOutsideLine fillUP = new XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);
                        fillUP.setColor(mainColor);
                        rendererUP.addFillOutsideLine(fillUP);
                        rendererUP.setDisplayChartValues(false);
                        rendererUP.setColor(white_main_color);
                        rendererUP.setShowLegendItem(false);
                        rendererUP.setLineWidth(3);
                        XYMultipleSeriesRenderer mRendererUL = new XYMultipleSeriesRenderer();
                        mRendererUL.setXLabels(0);
                        mRendererUL.setYLabels(0);
                        mRendererUL.setZoomEnabled(false);
                        mRendererUL.setXAxisColor(Color.parseColor("#00000000"));
                        mRendererUL.setYAxisColor(Color.parseColor("#00000000"));
                        mRendererUL.setPanEnabled(false, false);
                        mRendererUL.setZoomButtonsVisible(false);
                        mRendererUL.setMarginsColor(Color.argb(0, 255, 0, 0));
                        mRendererUL.addSeriesRenderer(rendererUP);

                        // Before sampling starts, all three readouts are reset to 0 and any charts
                        // left from a previous run are removed from their containers.
                        try {
                            if (requireActivity() != null) {
                                requireActivity().runOnUiThread(() -> {
                                    if (binding != null && binding.pingText != null) {
                                        binding.pingText.setText("0" + " ms");
                                    }
                                    if (binding != null && binding.ping != null) {
                                        binding.ping.removeAllViews();
                                    }
                                    if (binding != null && binding.downText != null) {
                                        binding.downText.setText("0" + " Mbps");
                                    }
                                    if (binding != null && binding.download != null) {
                                        binding.download.removeAllViews();
                                    }
                                    if (binding != null && binding.uplText != null) {
                                        binding.uplText.setText("0" + " Mbps");
                                    }
                                    if (binding != null && binding.upload != null) {
                                        binding.upload.removeAllViews();
                                    }
                                });
                            }
                        } catch (Exception ignored) {}

                        // Per-stage sample histories. The worker appends one value per poll, and
                        // each chart is redrawn from a copy of the whole history.
                        List<Double> ping = new ArrayList<>();
                        List<Double> download = new ArrayList<>();
                        List<Double> upload = new ArrayList<>();
                        // single-element holders so the UI callbacks can read the tests
                        PingTest[] pingTest = new PingTest[1];
                        DownloadTest[] downloadTest = new DownloadTest[1];
                        HttpUploadTest[] uploadTest = new HttpUploadTest[1];

                        // The *Started flags record that a test thread has been started, so start
                        // runs once per test. isPing, isDL and isUpload record that the poll has
                        // observed that test finished.
                        boolean isPingStarted = false;
                        boolean isDLstarted = false;
                        boolean isUploadStarted = false;
                        boolean isPing = false;
                        boolean isDL = false;
                        boolean isUpload = false;
                        try {
                            // The ping host is element 6 of the server list with every ":8080"
                            // removed. On an empty list, get(6) throws, the catch leaves the tests
                            // null, and the run ends with the no-connection message.
                            pingTest[0] = new PingTest(StringsKt.replace(info.get(6), ":8080", "", false), 6);
                            // split the URL and drop trailing empty segments
                            List strArray = new Regex("/").split(dlURL, 0);
                            List ar = CollectionsKt.emptyList();
                            if (!strArray.isEmpty()) {
                                ListIterator iterator = strArray.listIterator(strArray.size());
                                while (iterator.hasPrevious()) {
                                    if (((String) iterator.previous()).length() != 0) {
                                        ar = CollectionsKt.take((Iterable) strArray, iterator.nextIndex() + 1);
                                        break;
                                    }
                                }
                            }
                            String[] arSTR = (String[]) ((Collection) ar).toArray(new String[0]);
                            // The same split and trim runs again; the result is used only for its
                            // length, to index the last kept segment of arSTR.
                            strArray = new Regex("/").split(dlURL, 0);
                            ar = CollectionsKt.emptyList();
                            if (!strArray.isEmpty()) {
                                ListIterator iterator = strArray.listIterator(strArray.size());
                                while (iterator.hasPrevious()) {
                                    if (((String) iterator.previous()).length() != 0) {
                                        ar = CollectionsKt.take((Iterable) strArray, iterator.nextIndex() + 1);
                                        break;
                                    }
                                }
                            }
                            String downloadUrl = StringsKt.replace(dlURL, arSTR[((Collection) ar).toArray(new String[0]).length - 1], "", false);

                            Intrinsics.checkNotNull(downloadUrl);
                            // The download test gets the URL's directory, while the upload test
                            // gets the full server URL.
                            downloadTest[0] = new DownloadTest(downloadUrl);
                            uploadTest[0] = new HttpUploadTest(dlURL);

                        } catch (Exception ignored) {}
                        // Any construction failure above, such as a missing list element, bad
                        // index or null URL, ends the run with the no-connection message.
                        if (pingTest[0] == null || downloadTest[0] == null || uploadTest[0] == null) {
                            showNoConnection();
                            return;
                        }
                        // Each pass starts the next stage if it is due, takes one sample from the
                        // stage in progress or shows a finished stage's result, and then updates
                        // the finished flags. The loop exits only through the return after the
                        // upload test finishes.
                        while (true) {
                            if (!isPingStarted) {
                                if (pingTest[0] != null) {
                                    Thread thread = pingTest[0];
                                    if (thread != null) {
                                        thread.start();
                                    }
                                }
                                isPingStarted = true;
                            }
                            // Download starts only after ping has been observed finished, and
                            // upload only after download, so the three tests never run at once.
                            // Each start lags its trigger by one pass because the flags are
                            // updated at the end of the loop.
                            if (isPing && !isDLstarted) {
                                if (downloadTest[0] != null) {
                                    Thread thread = downloadTest[0];
                                    if (thread != null) {
                                        thread.start();
                                    }
                                }
                                isDLstarted = true;
                            }
                            if (isDL && !isUploadStarted) {
                                if (uploadTest[0] != null) {
                                    Thread thread = uploadTest[0];
                                    if (thread != null) {
                                        thread.start();
                                    }
                                }
                                isUploadStarted = true;
                            }
                            Double instantDL;
                            Double instantUP;

                            // Once ping is done, its average is shown on every pass. The average
                            // is truncated to an int first, so any value below 1 ms, e.g. 0.7,
                            // counts as a ping error and only logs.
                            if (isPing) {
                                try {
                                    PingTest pingResult = pingTest[0];
                                    if (pingResult == null || ((int) pingResult.getAvgRtt()) != 0) {
                                        if (requireActivity() != null) {
                                            requireActivity().runOnUiThread(() -> {
                                                if (binding != null && binding.pingText != null) {
                                                    binding.pingText.setText(dec.format(pingTest[0] != null ? Double.valueOf(pingTest[0].getAvgRtt()) : null) + " ms");
                                                }
                                            });
                                        }
                                    } else {
                                        System.out.println("Ping error...");
                                    }
                                } catch (Exception ignored) {}
                            } else {
                                // While ping runs, the instantaneous RTT is appended, shown, and
                                // the ping chart redrawn. checkNotNull throws if the test returns
                                // no value.
                                PingTest it = pingTest[0];
                                Double instantPing = it != null ? it.getInstantRtt() : null;
                                Intrinsics.checkNotNull(instantPing);
                                ping.add(instantPing);
                                try {
                                    if (requireActivity() != null) {
                                        requireActivity().runOnUiThread(() -> {
                                            Double rtt;
                                            if (pingTest[0] == null) {
                                                rtt = null;
                                            } else {
                                                rtt = pingTest[0].getInstantRtt();
                                            }
                                            if (binding != null && binding.pingText != null) {
                                                binding.pingText.setText(dec.format(rtt) + " ms");
                                            }
                                        });
                                    }
                                } catch (Exception ignored) {}
                                try {
                                    if (requireActivity() != null) {
                                        requireActivity().runOnUiThread(() -> {
                                            XYSeries series = new XYSeries("");
                                            series.setTitle("");

                                            double j = 0;
                                            // X values are 0, 1, 2, … in sample order and Y is the
                                            // RTT. The iteration runs over a copy of the list.
                                            for (Iterator iterator = new ArrayList((Collection) ping).iterator(); iterator.hasNext(); j += 1) {
                                                double u = ((Number) iterator.next()).doubleValue();

                                                series.add(j, u);
                                            }
                                            XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
                                            dataset.addSeries(series);
                                            try {
                                                if (requireContext() != null) {
                                                    GraphicalView gv = ChartFactory.getLineChartView(requireContext(), dataset, mRenderer);
                                                    if (binding != null && binding.ping != null) {
                                                        // A new chart view is added on each sample, so views
                                                        // pile up in the container until the next run's
                                                        // removeAllViews.
                                                        binding.ping.addView(gv, 0);
                                                    }
                                                }
                                            } catch (Exception ignored) {}
                                        });
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            if (isPing) {
                                DownloadTest downloadResult = downloadTest[0];
                                if (isDL) {
                                    // A final download rate that truncates to 0, i.e. below 1
                                    // Mbps, is treated as an error and only logged. Otherwise the
                                    // final rate replaces the live readout.
                                    if (downloadResult != null && ((int) downloadResult.getFinalDownloadRate()) == 0) {
                                        System.out.println("Download error...");
                                    } else {
                                        try {
                                            if (requireActivity() != null) {
                                                requireActivity().runOnUiThread(() -> {
                                                    Double rate;
                                                    if (downloadTest[0] == null) {
                                                        rate = null;
                                                    } else {
                                                        rate = downloadTest[0].getFinalDownloadRate();
                                                    }
                                                    if (binding != null && binding.downText != null) {
                                                        binding.downText.setText(dec.format(rate) + " Mbps");
                                                    }
                                                });
                                            }
                                        } catch (Exception ignored) {}
                                    }
                                } else {
                                    instantDL = downloadResult != null ? downloadResult.getInstantDownloadRate() : null;
                                    Intrinsics.checkNotNull(instantDL);
                                    download.add(instantDL);

                                    // The needle angle is computed on the worker thread. The
                                    // posted lambda reads the position field when it runs.
                                    position = getPositionByRate(instantDL);
                                    try {
                                        if (requireActivity() != null) {
                                            requireActivity().runOnUiThread(() -> {
                                                Double rate;
                                                if (downloadTest[0] == null) {
                                                    rate = null;
                                                } else {
                                                    rate = downloadTest[0].getInstantDownloadRate();
                                                }
                                                if (binding != null && binding.downText != null) {
                                                    binding.downText.setText(dec.format(rate) + " Mbps");
                                                }
                                                // Rotates from the previous to the new angle about
                                                // the view's centre. The two 1 arguments are
                                                // Animation.RELATIVE_TO_SELF and 0.5f is half the
                                                // view's size. The 100 ms duration matches the poll
                                                // interval.
                                                rotate = new RotateAnimation(lastPosition, position, 1, 0.5f,
                                                        1, 0.5f);
                                                rotate.setInterpolator(new LinearInterpolator());
                                                rotate.setDuration(100);
                                                if (binding != null && binding.barSpeed != null) {
                                                    binding.barSpeed.startAnimation(rotate);
                                                }
                                            });
                                        }
                                    } catch (Exception ignored) {
                                    }
                                    // Updated right after posting, so the next sample's animation
                                    // starts where this one ends.
                                    lastPosition = position;
                                    try {
                                        if (requireActivity() != null) {
                                            requireActivity().runOnUiThread(() -> {
                                                XYSeries series = new XYSeries("");
                                                series.setTitle("");

                                                double j = 0;
                                                for (Iterator iterator = new ArrayList((Collection) download).iterator(); iterator.hasNext(); j = j + 1) {
                                                    double u = ((Number) iterator.next()).doubleValue();
                                                    series.add(j, u);
                                                }
                                                XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
                                                dataset.addSeries(series);
                                                try {
                                                    if (requireContext() != null) {
                                                        GraphicalView gv = ChartFactory.getLineChartView(requireContext(), dataset, mRendererDL);
                                                        if (binding != null && binding.download != null) {
                                                            binding.download.addView(gv, 0);
                                                        }
                                                    }
                                                } catch (Exception ignored) {}
                                            });
                                        }
                                    } catch (Exception ignored) {}
                                }
                            }

                            // Upload sampling begins only after download is done and follows the
                            // same pattern: live rate, needle and chart while it runs, then the
                            // final rate, or a logged error when that rate truncates to 0.
                            if (isDL) {
                                HttpUploadTest uploadResult = uploadTest[0];
                                if (isUpload) {
                                    if (uploadResult != null && ((int) uploadResult.getFinalUploadRate()) == 0) {
                                        System.out.println("Upload error...");
                                    } else {
                                        try {
                                            if (requireActivity() != null) {
                                                requireActivity().runOnUiThread(() -> {
                                                    Double rate;
                                                    if (uploadTest[0] == null) {
                                                        rate = null;
                                                    } else {
                                                        rate = uploadTest[0].getFinalUploadRate();
                                                    }
                                                    if (binding != null && binding.uplText != null) {
                                                        binding.uplText.setText(dec.format(rate) + " Mbps");
                                                    }
                                                });
                                            }
                                        } catch (Exception ignored) {}
                                    }
                                } else {
                                    instantUP = uploadResult != null ? uploadResult.getInstantUploadRate() : null;
                                    Intrinsics.checkNotNull(instantUP);
                                    upload.add(instantUP);
                                    position = getPositionByRate(instantUP);
                                    try {
                                        if (requireActivity() != null) {
                                            requireActivity().runOnUiThread(() -> {
                                                Double rate;
                                                if (uploadTest[0] == null) {
                                                    rate = null;
                                                } else {
                                                    rate = uploadTest[0].getInstantUploadRate();
                                                }
                                                if (binding != null && binding.uplText != null) {
                                                    binding.uplText.setText(dec.format(rate) + " Mbps");
                                                }
                                                rotate = new RotateAnimation(lastPosition, position, 1, 0.5f,
                                                        1, 0.5f);
                                                rotate.setInterpolator(new LinearInterpolator());
                                                rotate.setDuration(100);
                                                if (binding != null && binding.barSpeed != null) {
                                                    binding.barSpeed.startAnimation(rotate);
                                                }
                                            });
                                        }
                                    } catch (Exception ignored) {}
                                    lastPosition = position;
                                    try {
                                        if (requireActivity() != null) {
                                            requireActivity().runOnUiThread(() -> {
                                                XYSeries series = new XYSeries("");
                                                series.setTitle("");

                                                int j = 0;
                                                for (Iterator iterator = new ArrayList((Collection) upload).iterator(); iterator.hasNext(); j += 1) {
                                                    double u = ((Number) iterator.next()).doubleValue();
                                                    // The first upload sample is plotted as 0, so the
                                                    // upload curve starts from the baseline.
                                                    if (j == 0) u = 0;

                                                    series.add(j, u);
                                                }
                                                XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
                                                dataset.addSeries(series);
                                                try {
                                                    if (requireContext() != null) {
                                                        GraphicalView gv = ChartFactory.getLineChartView(requireContext(), dataset, mRendererUL);
                                                        if (binding != null && binding.upload != null) {
                                                            binding.upload.addView(gv, 0);
                                                        }
                                                    }
                                                } catch (Exception ignored) {}
                                            });
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }

                            // The run ends when upload reports finished. The start button returns
                            // with the restart label and focus, the location row is hidden, and
                            // the return ends the worker thread.
                            if (isPing && isDL) {
                                HttpUploadTest it = uploadTest[0];
                                Boolean finished = it != null ? it.isFinished() : null;
                                Intrinsics.checkNotNull(finished);
                                if (finished) {
                                    try {
                                        if (requireActivity() != null) {
                                            requireActivity().runOnUiThread(() -> {
                                                if (binding != null && binding.llButton != null) {
                                                    binding.llButton.setVisibility(View.VISIBLE);
                                                }
                                                if (binding != null && binding.llLocation != null) {
                                                    binding.llLocation.setVisibility(View.GONE);
                                                }
                                                if (binding != null && binding.testButton != null) {
                                                    binding.testButton.setText(getResources().getString(R.string.restart_test));
                                                }
                                                if (binding != null && binding.llButton != null) {
                                                    binding.llButton.requestFocus();
                                                }
                                            });
                                        }
                                    } catch (Exception ignored) {}
                                    return;
                                }
                            }

                            // The finished flags are read after this pass's samples, so a stage's
                            // final result appears on the next pass and its successor starts then.
                            PingTest pin = pingTest[0];
                            Boolean finshedP = pin != null ? pin.isFinished() : null;
                            Intrinsics.checkNotNull(finshedP);
                            if (finshedP.booleanValue()) isPing = true;

                            DownloadTest dow = downloadTest[0];
                            Boolean finshedD = dow != null ? dow.isFinished() : null;
                            Intrinsics.checkNotNull(finshedD);
                            if (finshedD.booleanValue()) isDL = true;

                            HttpUploadTest up = uploadTest[0];
                            Boolean finshedU = up != null ? up.isFinished() : null;
                            Intrinsics.checkNotNull(finshedU);
                            if (finshedU.booleanValue()) isUpload = true;

                            // While ping is still running the loop waits 300 ms between passes;
                            // during download and upload it waits 100 ms, matching the needle
                            // animation length.
                            if (isPingStarted && !isPing) {
                                try {
                                    Thread.sleep(300);
                                } catch (InterruptedException ignored) {
                                }
                            } else {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException ignored) {
                                }
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    // Reached only if creating or starting the worker thread throws; the exception
                    // message is shown as a short toast.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (getSpeedTestHandler != null &&
                    getSpeedTestHandler != null &&
                    getSpeedTestHandler.isAlive()) {
                if (getSpeedTestHandler != null) {
                    getSpeedTestHandler.interrupt();
                }
                getSpeedTestHandler = null;
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (getSpeedTestHandler != null &&
                    getSpeedTestHandler != null &&
                    getSpeedTestHandler.isAlive()) {
                if (getSpeedTestHandler != null) {
                    getSpeedTestHandler.interrupt();
                }
                getSpeedTestHandler = null;
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getSpeedTestHandler == null) {
                getSpeedTestHandler = new GetSpeedTestHandler();
            }

            if (getSpeedTestHandler != null) {
                getSpeedTestHandler.start();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Moves focus to the start/restart button; before the view is created it does nothing.
     */
    public final void requestFocusFirstItem() {
        try {
            if (binding != null && binding.llButton != null) {
                binding.llButton.requestFocus();
            }
        } catch (Exception ignored) {}
    }

    @Nullable
    public final GetSpeedTestHandler getGetSpeedTestHandler() {
        return getSpeedTestHandler;
    }

    public final void setGetSpeedTestHandler(@Nullable GetSpeedTestHandler getSpeedTestHandler) {
        this.getSpeedTestHandler = getSpeedTestHandler;
    }

    public final int getLastPosition() {
        return lastPosition;
    }

    public final void setLastPosition(int i) {
        lastPosition = i;
    }

    public final int getPosition() {
        return position;
    }

    /**
     * Maps a rate in Mbps to a needle angle in degrees along a piecewise scale: 0–1 maps to 0–30,
     * above 1 up to 10 maps to 36–90, then 90–150 up to 30, 150–180 up to 50 and 180–240 up to
     * 100. For example, 5 gives 60, 20 gives 120 and 40 gives 165. Rates above 100, and NaN,
     * return 0.
     */
    public final int getPositionByRate(double rate) {
        if (rate <= 1) {
            return (int) (rate * 30);
        } else if (rate <= 10) {
            return (int) (rate * 6) + 30;
        } else if (rate <= 30) {
            return (int) ((rate - 10) * 3) + 90;
        } else if (rate <= 50) {
            return (int) ((rate - 30) * 1.5) + 150;
        } else if (rate <= 100) {
            return (int) ((rate - 50) * 1.2) + 180;
        }
        return 0;
    }

    public final void setPosition(int i) {
        this.position = i;
    }

    @Nullable
    public final RotateAnimation getRotate() {
        return this.rotate;
    }

    public final void setRotate(@Nullable RotateAnimation rotateAnimation) {
        this.rotate = rotateAnimation;
    }

    @Nullable
    public final HashSet<String> getTempBlackList() {
        return this.tempBlackList;
    }

    /**
     * Replaces the set that the server selection in testCheckSpeed reads. A null set disables the
     * blacklist check.
     */
    public final void setTempBlackList(@Nullable HashSet<String> hashSet) {
        this.tempBlackList = hashSet;
    }
}
