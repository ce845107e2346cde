/*
 * Bridges the Android sensor framework to the locator's sensor-provider interface. initialize
 * discovers sensors and groups them by SensorType, and it must run before enabling or disabling,
 * since it obtains the SensorManager and starts the data thread. Readings arrive on a dedicated
 * handler thread, get a smoothed wall-clock timestamp and the type's last known accuracy, and go
 * onto a bounded queue. A background worker drains that queue, converts each entry to SensorData
 * and hands it to the single registered listener. release tears these threads down.
 */
package com.norlavik.sensor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.norlavik.locator.CppVectorOfFloats;
import com.norlavik.locator.ISensorProvider;
import com.norlavik.locator.ISensorProviderListener;
import com.norlavik.locator.SensorAccuracy;
import com.norlavik.locator.SensorData;
import com.norlavik.locator.SensorStatus;
import com.norlavik.locator.SensorType;
import com.norlavik.locator.Time;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AndroidSensorProvider extends ISensorProvider implements SensorEventListener {

    private static final Logger LOG = LoggerFactory.getLogger(new Object() { }.getClass().getEnclosingClass());
    /**
     * Fixed at false, so every type except the rotation vector is registered through the overload
     * that takes a maximum batch latency.
     */
    private static final boolean legacyRegistration = false;

    private SensorManager sensorManager;
    private Context context;
    private ISensorProviderListener listener;
    /**
     * Filled in initialize from every sensor the device reports. Several sensors can share a type,
     * and unmapped Android types end up under a null key because toSensorType returns null for
     * them.
     */
    private Map<SensorType, List<Sensor>> sensorsByType;
    /**
     * An entry here marks a type as enabled, and disableSensor refuses types without one.
     */
    private Map<SensorType, SensorConfiguration> activeConfigurations;

    private HandlerThread handlerThread;
    private Handler handler;

    private LinkedBlockingQueue<QueuedEvent> dataQueue;
    private DataQueueWorker dataWorker;
    private Thread dataThread;
    /**
     * Concurrent because enableSensor writes it on the caller's thread while sensor callbacks read
     * and write it on the handler thread.
     */
    private Map<SensorType, SensorAccuracy> accuracies;
    private TimestampSmoother timestampSmoother = new TimestampSmoother();

    public AndroidSensorProvider(Context context) {
        this.context = context;

        this.sensorsByType = new HashMap<SensorType, List<Sensor>>();
        this.activeConfigurations = new HashMap<SensorType, AndroidSensorProvider.SensorConfiguration>();
        this.accuracies = new ConcurrentHashMap<SensorType, SensorAccuracy>();

        // Registration passes this thread's handler, so sensor callbacks run on its looper rather
        // than on the caller's thread.
        handlerThread = new HandlerThread("SensorProvider-HandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // A capacity of 10000 bounds memory if the worker falls behind; onSensorChanged clears the
        // queue when it fills.
        dataQueue = new LinkedBlockingQueue<QueuedEvent>(10000);
    }

    @Override
    public SensorStatus disableAllSensors() {

        boolean fail = false;

        // Visits every discovered type, including ones never enabled. disableSensor reports those
        // as SENSOR_FAIL_PERMANENT, so the combined result is failure whenever some discovered
        // type is inactive.
        for (SensorType sensorType : this.sensorsByType.keySet()) {
            SensorStatus status = disableSensor(sensorType);
            if (status != SensorStatus.SENSOR_OK) {
                fail = true;
            }
        }

        return fail ? SensorStatus.SENSOR_FAIL_PERMANENT : SensorStatus.SENSOR_OK;
    }

    @Override
    public SensorStatus disableSensor(SensorType type) {

        List<Sensor> sensors = this.sensorsByType.get(type);

        if (sensors == null || sensors.isEmpty()) {
            return SensorStatus.SENSOR_FAIL_PERMANENT;
        }

        // Removing the configuration before unregistering means a second call for the same type
        // returns failure instead of unregistering again.
        SensorConfiguration configuration = activeConfigurations.remove(type);
        if( configuration == null) {
            return SensorStatus.SENSOR_FAIL_PERMANENT;
        }

        for (Sensor sensor : sensors) {
            this.sensorManager.unregisterListener(this, sensor);
        }

        return SensorStatus.SENSOR_OK;
    }

    /**
     * Suppresses lint's API-level check for the batching registerListener overload used below.
     */
    @SuppressLint("NewApi")
    @Override
    public SensorStatus enableSensor(SensorType type, int rateUs, int maxBatchReportLatencyUs) {
        List<Sensor> sensors = this.sensorsByType.get(type);

        if (sensors == null || sensors.isEmpty()) {
            return SensorStatus.SENSOR_FAIL_NO_SUCH_TYPE;
        }

        SensorConfiguration newRate = new SensorConfiguration(rateUs, maxBatchReportLatencyUs);
        SensorConfiguration oldRate = activeConfigurations.get(type);
        // Changing an already enabled type's configuration unregisters every sensor of that type
        // before registering them again with the new values.
        if (oldRate != null) {
            // stop if the rate is the same as before
            if (oldRate.equals(newRate)) {
                LOG.debug("equal rate: {} requested again for type: {}; doing nothing", oldRate, type);
                return SensorStatus.SENSOR_OK;
            }
            // deregister
            for (Sensor sensor : sensors) {
                this.sensorManager.unregisterListener(this, sensor);
            }
            activeConfigurations.remove(oldRate);
        }

        // reset accuracy
        this.accuracies.put(type, SensorAccuracy.UNKNOWN);
        // Recording the configuration lets a repeated identical request return early. The accuracy
        // just reset stays UNKNOWN until onAccuracyChanged reports again.
        this.activeConfigurations.put(type, newRate);

        // register
        for (Sensor sensor : sensors) {
            // The rotation vector ignores rateUs and maxBatchReportLatencyUs. Enabling it again
            // with different values re-registers it at the same delay.
            if (type == SensorType.SENSOR_ROTATION_QUATERNION) {
                // the rotation vector always uses a fixed rate
                this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME, handler);
            } else {
                if (legacyRegistration) {
                    this.sensorManager.registerListener(this, sensor, rateUs, handler);
                } else {
                    // maxBatchReportLatencyUs lets the system hold readings and deliver them in
                    // batches; zero asks for immediate delivery.
                    this.sensorManager.registerListener(this, sensor, rateUs, maxBatchReportLatencyUs, handler);
                }
            }
        }
        return SensorStatus.SENSOR_OK;
    }

    @Override
    public boolean hasSensor(SensorType type) {
        // True for any type found in initialize, whether or not it is enabled, and false before
        // initialize runs.
        return sensorsByType.containsKey(type);
    }

    @Override
    public SensorStatus initialize(ISensorProviderListener listener) {

        this.listener = listener;

        // enableSensor and disableSensor use this manager, so they depend on initialize having
        // run.
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);

        List<Sensor> sensorList = this.sensorManager.getSensorList(Sensor.TYPE_ALL);

        for (Sensor sensor : sensorList) {
            SensorType sensorType = toSensorType(sensor.getType());
            List<Sensor> byType = this.sensorsByType.get(sensorType);
            if (byType == null) {
                byType = new LinkedList<Sensor>();
                this.sensorsByType.put(sensorType, byType);
            }
            byType.add(sensor);
        }

        // The worker thread is created here rather than in the constructor, so release expects
        // initialize to have run.
        dataWorker = new DataQueueWorker();
        dataThread = new Thread(dataWorker, "SensorProvider-DataThread");
        dataThread.start();

        return SensorStatus.SENSOR_OK;
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        LOG.info("sensor " + sensor.getType() + " changed accuracy to " + accuracy);

        SensorType sensorType = toSensorType(sensor.getType());
        SensorAccuracy sensorAccuracy = toAccuracy(accuracy);
        // Later readings of this type carry the new accuracy, while events already queued keep the
        // old one.
        this.accuracies.put(sensorType, sensorAccuracy);
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {

        // Converts the event time to wall-clock milliseconds by adding a per-type running mean of
        // the wall-minus-event offset. For example, sensor time 2000 ms at wall time 10000 gives
        // offset 8000 and returns 10000. Next, sensor time 2100 at wall time 10120 gives offset
        // 8020, mean 8010, and returns 10110.
        long timestamp = timestampSmoother.smooth(event.sensor.getType(), event.timestamp, System.currentTimeMillis());
        SensorType type = toSensorType(event.sensor.getType());
        // May be null for a type that was never passed to enableSensor and has had no accuracy
        // change.
        SensorAccuracy accuracy = accuracies.get(type);
        QueuedEvent queuedEvent = new QueuedEvent(event, type, accuracy, timestamp);
        // When the queue is full, every pending reading is dropped and only the newest is kept,
        // giving up backlog in favour of fresh data.
        if (!dataQueue.offer(queuedEvent)) {
            LOG.error("dataQueue is full. clearing the whole queue");
            dataQueue.clear();
            if (!dataQueue.offer(queuedEvent)) {
                LOG.error("couldn't offer data to queue although it should be empty");
            }
        }
    }

    @Override
    public SensorStatus removeListener(ISensorProviderListener listener) {

        // Only the listener currently held can be removed; any other argument, including null,
        // yields SENSOR_FAIL_RETRY.
        if (this.listener != null && this.listener.equals(listener)) {
            this.listener = null;
            return SensorStatus.SENSOR_OK;
        }
        LOG.error("Listener to be removed was not removed!");
        return SensorStatus.SENSOR_FAIL_RETRY;
    }

    /**
     * Maps Android sensor type constants to locator types. Both temperature constants map to
     * ambient temperature, and an unlisted constant is logged and yields null.
     */
    public static SensorType toSensorType(final int type) {
        SensorType livox = null;

        switch (type) {
        case Sensor.TYPE_GYROSCOPE:
            livox = SensorType.SENSOR_GYROSCOPE;
            break;
        case Sensor.TYPE_ACCELEROMETER:
            livox = SensorType.SENSOR_ACCELERATION_VECTOR;
            break;
        case Sensor.TYPE_MAGNETIC_FIELD:
            livox = SensorType.SENSOR_MAGNETIC_FIELD;
            break;
        case Sensor.TYPE_PRESSURE:
            livox = SensorType.SENSOR_PRESSURE;
            break;
        case Sensor.TYPE_AMBIENT_TEMPERATURE:
        case Sensor.TYPE_TEMPERATURE:
            livox = SensorType.SENSOR_AMBIENT_TEMPERATURE;
            break;
        case Sensor.TYPE_GRAVITY:
            livox = SensorType.SENSOR_GRAVITY;
            break;
        case Sensor.TYPE_LINEAR_ACCELERATION:
            livox = SensorType.SENSOR_LINEAR_ACCELERATION;
            break;
        case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
            livox = SensorType.SENSOR_GYROSCOPE_UNCALIBRATED;
            break;
        case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
            livox = SensorType.SENSOR_MAGNETIC_FIELD_UNCALIBRATED;
            break;
        case Sensor.TYPE_ROTATION_VECTOR:
            livox = SensorType.SENSOR_ROTATION_QUATERNION;
            break;
        case Sensor.TYPE_GAME_ROTATION_VECTOR:
            livox = SensorType.SENSOR_GAME_ROTATION_VECTOR;
            break;
        case Sensor.TYPE_LIGHT:
            livox = SensorType.SENSOR_LIGHT;
            break;
        case Sensor.TYPE_PROXIMITY:
            livox = SensorType.SENSOR_PROXIMITY;
            break;
        case Sensor.TYPE_RELATIVE_HUMIDITY:
            livox = SensorType.SENSOR_RELATIVE_HUMIDITY;
            break;
        case Sensor.TYPE_ORIENTATION:
            livox = SensorType.SENSOR_ORIENTATION;
            break;
        case Sensor.TYPE_SIGNIFICANT_MOTION:
            livox = SensorType.SENSOR_SIGNIFICANT_MOTION;
            break;
        default:
            LOG.info("unknown android sensor type: " + type);
        }
        return livox;
    }

    /**
     * Any value outside the four SensorManager status constants becomes UNKNOWN.
     */
    private SensorAccuracy toAccuracy(int accuracy) {
        switch (accuracy) {
        case SensorManager.SENSOR_STATUS_UNRELIABLE:
            return SensorAccuracy.UNRELIABLE;
        case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
            return SensorAccuracy.LOW;
        case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
            return SensorAccuracy.MEDIUM;
        case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
            return SensorAccuracy.HIGH;

        default:
            LOG.info("unknown android sensor accuracy: " + accuracy);
        }
        return SensorAccuracy.UNKNOWN;
    }

    /**
     * Snapshot of one reading, built on the handler thread and consumed on the data thread.
     */
    private final class QueuedEvent {

        final SensorEvent event;
        final float[] values;
        final SensorType type;
        final SensorAccuracy accuracy;
        final long timestamp;

        public QueuedEvent(SensorEvent event, SensorType type, SensorAccuracy accuracy, long timestamp) {
            this.event = event;
            // Copies the values so the queued reading keeps the numbers as delivered, even if the
            // event's array is later overwritten.
            this.values = event.values.clone();
            this.type = type;
            this.accuracy = accuracy;
            this.timestamp = timestamp;
        }

    }

    /**
     * Identifies a registration by rate and batch latency; enableSensor compares configurations
     * with equals to skip repeated identical requests.
     */
    private final class SensorConfiguration {
        final int rateUs;
        final int maxBatchReportLatencyUs;

        public SensorConfiguration(int rateUs, int maxBatchReportLatencyUs) {
            this.rateUs = rateUs;
            this.maxBatchReportLatencyUs = maxBatchReportLatencyUs;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            SensorConfiguration other = (SensorConfiguration) obj;
            if (maxBatchReportLatencyUs != other.maxBatchReportLatencyUs)
                return false;
            if (rateUs != other.rateUs)
                return false;
            return true;
        }

        @Override
        public String toString() {
            return "SensorConfiguration [rateUs=" + rateUs + ", maxBatchReportLatencyUs=" + maxBatchReportLatencyUs
                    + "]";
        }
    }

    /**
     * The listener is dropped first, so the worker stops forwarding. Sensors are unregistered
     * before the handler thread quits, and the worker is stopped last. This needs initialize to
     * have run, since dataWorker and dataThread are created there.
     */
    public void release() {
        if (this.listener != null) {
            LOG.warn("{} listeners still registered", 1);
            this.listener = null;
        }
        if (this.activeConfigurations.size() > 0) {
            LOG.warn("%d sensors still activated", this.activeConfigurations.size());
            disableAllSensors();
        }

        this.handlerThread.quit();

        // Clearing the flag alone would leave the worker blocked in take. The interrupt wakes it,
        // so the loop sees that running is false.
        this.dataWorker.running = false;
        this.dataThread.interrupt();
    }

    private class DataQueueWorker implements Runnable {

        /**
         * Volatile so the write from release is visible to the worker thread.
         */
        private volatile boolean running = true;

        @Override
        public void run() {

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            LOG.info("Started SensorDataQueueThread");
            QueuedEvent queuedEvent = null;

            while (running) {
                try {

                    // Blocks until a reading is queued.
                    queuedEvent = dataQueue.take();
                    SensorEvent event = queuedEvent.event;

                    SensorData nativeData = new SensorData();
                    nativeData.setType(queuedEvent.type);
                    // The queued timestamp is already in wall-clock milliseconds from the
                    // smoother.
                    nativeData.setTimestamp(Time.inMilliseconds(queuedEvent.timestamp));
                    CppVectorOfFloats values = new CppVectorOfFloats();
                    for (float f : queuedEvent.values) {
                        values.add(f);
                    }
                    nativeData.setAccuracy(queuedEvent.accuracy);
                    nativeData.setValues(values);
                    // The listener is read per event, so after removeListener or release,
                    // remaining readings are taken off the queue but not delivered.
                    if (listener != null) {
                        listener.gotData(nativeData);
                    }
                } catch (InterruptedException e) {
                    LOG.info("SensorDataQueueThread interrupted");
                }

            }
            // Drops readings still queued when the worker stops.
            dataQueue.clear();

        }

    }

}
