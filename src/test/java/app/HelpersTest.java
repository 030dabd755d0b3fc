package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.CompiledFlags;
import com.google.android.gms.internal.ads.hg0;
import com.google.android.gms.internal.ads.mf0;
import com.google.android.gms.internal.ads.qa;

import java.nio.charset.StandardCharsets;
import java.util.AbstractMap.SimpleEntry;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdConfig;
import ads.AdRequest;
import app.ads.signal.AdSignalLoader;
import app.model.ParcelItem;
import app.net.ResponseRequest;
import app.util.MapHelper;
import app.viewmodel.ViewModelFactoryBuilder;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private static ParcelItem throughParcel(ParcelItem item) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ParcelItem read = ParcelItem.CREATOR.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    @Test
    public void parcelItemSurvivesAParcel() {
        ParcelItem read = throughParcel(new ParcelItem("label", 42));
        assertEquals("label", read.getLabel());
        assertEquals(42, read.getCount());
        ParcelItem unnamed = throughParcel(new ParcelItem(null, -1));
        assertNull(unnamed.getLabel());
        assertEquals(-1, unnamed.getCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mapHelper() {
        assertEquals(1, MapHelper.capacityFor(0));
        assertEquals(17, MapHelper.capacityFor(12));
        Map map = MapHelper.toMap(Arrays.asList(new SimpleEntry<>("a", 1), new SimpleEntry<>("b", 2),
                new SimpleEntry<>("a", 3)));
        assertEquals(2, map.size());
        assertEquals(3, map.get("a"));
        Map fresh = MapHelper.newHashMap();
        fresh.put("x", 1);
        assertNotEquals(fresh, MapHelper.newHashMap());
    }

    public static class Counter extends ViewModel {
    }

    public static class Other extends ViewModel {
    }

    @Test
    public void factoryCreatesRegisteredModelsOnly() {
        ViewModelFactoryBuilder builder = new ViewModelFactoryBuilder();
        Counter made = new Counter();
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(Counter.class), extras -> made);
        ViewModelProvider.Factory factory = builder.build();
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(Other.class), extras -> new Other());
        ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(), factory);
        assertSame(made, provider.get(Counter.class));
        try {
            provider.get(Other.class);
            throw new AssertionError("an unregistered class was created");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains(Other.class.getName()));
        }
    }

    @Test
    public void signalsArriveOnTheBackgroundOrTheCallingThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig("unit-1", "banner");
        AtomicReference<String> signals = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);

        CompiledFlags.backgroundSignals.set(true);
        try {
            AdSignalLoader.loadSignals(context, config, new AdRequest.Builder().build(), s -> {
                signals.set(s);
                thread.set(Thread.currentThread());
                done.countDown();
            });
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertNotEquals(Thread.currentThread(), thread.get());
            assertEquals("app=draralin.com.note&unit=unit-1&format=banner", signals.get());

            AdsFlags.backgroundSignalsFlag.set(false);
            AdSignalLoader.loadSignals(context, config, null, s -> thread.set(Thread.currentThread()));
            assertSame(Thread.currentThread(), thread.get());
        } finally {
            CompiledFlags.backgroundSignals.set(false);
            AdsFlags.backgroundSignalsFlag.set(true);
        }
    }

    @Test
    public void responseReachesTheListenerAndItsBodyTheLogOnlyWhenAllowed() {
        Map<String, String> headers = Collections.singletonMap("ETag", "v1");
        qa response = new qa(200, "hello".getBytes(StandardCharsets.UTF_8), headers);
        mf0.log().clear();
        hg0 listener = new hg0();
        new ResponseRequest("https://ads.example/a", headers, listener).dispatch(response, null);
        assertSame(response, listener.value());
        assertEquals(Arrays.asList("GET https://ads.example/a", "status 200 {ETag=v1}"), mf0.log());

        mf0.setRecordBodies(true);
        try {
            new ResponseRequest("https://ads.example/b", headers, listener).dispatch(response, null);
        } finally {
            mf0.setRecordBodies(false);
        }
        assertEquals("body hello", mf0.log().get(mf0.log().size() - 1));

        Exception failure = new Exception("offline");
        hg0 failed = new hg0();
        new ResponseRequest("https://ads.example/c", headers, failed).dispatch(null, failure);
        assertSame(failure, failed.error());
        assertNull(failed.value());
    }
}
