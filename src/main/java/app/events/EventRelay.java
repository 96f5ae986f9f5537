/*
 * Holds two untyped values, primary and secondary, for many unrelated roles, chosen by the integer
 * kind set at construction. Each constructor fills the pair with the objects that one group of
 * methods casts back and uses. Media-source and DRM callbacks remap a child period through
 * dispatchMediaPeriod and post a task on the SourceList's handler. Other roles register factories
 * and wrappers in two maps, cache service availability, hold a cross-process file lock, forward
 * channel calls, or feed work states into LiveData and a settable result. Each instance must only
 * be used through the methods that match how it was built, or their casts fail.
 */
package app.events;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.util.SparseIntArray;
import android.webkit.WebMessagePort;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.ads.zzamk;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import adloading.LoadResultFuture;

import availability.AvailabilityChecker;

import binary.BinaryReply;

import callbacks.ResultCallback;

import channel.BinaryHandler;
import channel.CallHandler;
import channel.ValueListener;
import channel.ValueSink;

import checks.Conditions;

import common.ObjectUtils;

import datasource.SourceStream;

import drm.DrmEventListener;

import engine.EngineBinding;

import extractor.TrackOutputFactory;
import extractor.TrackSink;

import filtering.FilterableData;

import futures.ResultFuture;

import guards.Guard;

import handlers.StateEventTask;

import ids.TrackIdGenerator;

import iid.MessengerCompat;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import keys.KeyParameters;
import keys.KeyVariant;

import measurement.MeasurementService;
import measurement.TriggerUri;

import mediacommon.MediaFormat;
import mediacommon.MediaFormatBuilder;
import mediacommon.MediaUpdate;

import mediaevents.Counters;
import mediaevents.LoadDataEventTask;
import mediaevents.LoadErrorEventTask;
import mediaevents.LoadEventTask;
import mediaevents.PeriodEventTask;
import mediaevents.RendererListener;
import mediaevents.SourceHolder;
import mediaevents.SourceList;

import mediasource.LoadData;
import mediasource.LoadInfo;
import mediasource.MediaPeriodKey;
import mediasource.SourceEventListener;

import parsing.UriParser;

import plugin.StreamChannel;

import posting.UpdateTask;

import registry.FactoryKey;
import registry.PrimitiveFactory;
import registry.RegistrySnapshot;

import replies.ResultReply;

import requests.PendingRequests;

import runnables.ErrorEventTask;

import runtime.RuntimeBase;

import settable.SettableResult;

import tasks.CountersTask;

import work.FailureState;
import work.SuccessState;
import work.WorkOperation;

import wrapping.PrimitiveAdapter;

/** Multi-purpose holder of two values; {@code kind} selects which role an instance plays. */
public final class EventRelay implements SourceEventListener, DrmEventListener, UriParser, WorkOperation, zzamk, ResultCallback, OnCompleteListener, BinaryHandler, ValueListener {
    /**
     * Role selector. toString switches on it, and the two-int constructor uses it to decide what
     * primary and secondary start as.
     */
    public int kind;
    /**
     * primary and secondary have no fixed type. Each method casts them to what its role expects,
     * for example a SourceHolder and a SourceList for the media callbacks, or two maps for the
     * registry.
     */
    public Object primary;
    public Object secondary;

    /**
     * Only a few kinds get special defaults. Kind 15 starts with an empty string and an empty
     * list, and kind 22 starts with no key size and the default variant, which buildKey checks
     * later. Kind 23 gets two empty registries, and kind 14 leaves both values null. Every other
     * kind gets a LiveData and a settable result, then publishes the initial work state at once,
     * so observers see a value before any work runs.
     */
    public EventRelay(int kind, int ignored) {
        this.kind = kind;
        switch (kind) {
            case 14:
                break;
            case 15:
                this.primary = "";
                this.secondary = new ArrayList<>();
                break;
            case 22:
                this.primary = null;
                this.secondary = KeyVariant.DEFAULT;
                break;
            case 23:
                this.primary = new HashMap<>();
                this.secondary = new HashMap<>();
                break;
            default:
                this.primary = new MutableLiveData();
                this.secondary = new SettableResult();
                dispatchResult(WorkOperation.INITIAL_STATE);
                break;
        }
    }

    /**
     * Kind 0 keeps the future and a listener built over this relay and that same future.
     */
    public EventRelay(ResultFuture future) {
        this.kind = 0;
        this.primary = future;
        this.secondary = new FutureListener(this, future, 3);
    }

    public EventRelay(EngineBinding out) {
        this.kind = 7;
    }

    /**
     * Delegates to the kind-22 defaults: no key size and the default variant.
     */
    public EventRelay(Object obj) {
        this(22, 0);
    }

    public EventRelay(Object first, Object second, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Same as the three-argument form, but the secondary value comes first; the trailing int only
     * tells the overloads apart.
     */
    public EventRelay(Object second, Object first, int kind, int ignored) {
        this.kind = kind;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * postCallback and postNotification read the handler back from primary.
     */
    public EventRelay(Handler eventHandler, RendererListener eventListener) {
        this.kind = 6;
        this.primary = eventHandler;
        this.secondary = eventListener;
    }

    /**
     * Starts with an empty cache of availability results keyed by minimum APK version. The checker
     * must be non-null because resolveServicesAvailability calls it when the cache holds no usable
     * result.
     */
    public EventRelay(AvailabilityChecker checker) {
        this.kind = 19;
        this.primary = new SparseIntArray();
        Guard.checkNotNull(checker);
        this.secondary = checker;
    }

    public EventRelay(CardView cardView) {
        this.kind = 1;
        this.secondary = cardView;
    }

    public EventRelay(WebMessagePort port) {
        this.kind = 10;
        this.primary = port;
    }

    public EventRelay(RegistrySnapshot snapshot) {
        this.kind = 23;
        // Both maps are copies, so registering through this instance leaves the snapshot's maps
        // unchanged.
        this.primary = new HashMap<>(snapshot.factories);
        this.secondary = new HashMap<>(snapshot.wrappers);
    }

    public EventRelay(String url, LoadResultFuture resultFuture) {
        this.kind = 16;
        this.primary = url;
        this.secondary = resultFuture;
    }

    /**
     * The sink array matches the format list in size, and applyCaptionFormats fills it with one
     * output per format in the same order.
     */
    public EventRelay(List captionFormats) {
        this.kind = 8;
        this.primary = captionFormats;
        this.secondary = new TrackSink[captionFormats.size()];
    }

    /**
     * Accepts only a binder whose descriptor is the platform Messenger or the messenger-compat
     * interface. It stores exactly one wrapper and leaves the other value null. Any other
     * descriptor, including null, is logged and rejected with RemoteException.
     */
    public EventRelay(IBinder iBinder) throws RemoteException {
        this.kind = 18;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (ObjectUtils.areEqual(interfaceDescriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(iBinder);
            this.secondary = null;
        } else if (ObjectUtils.areEqual(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.secondary = new MessengerCompat(iBinder);
            this.primary = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor);
            throw new RemoteException();
        }
    }

    /**
     * Needs the key size in primary and the variant in secondary. The kind-22 defaults supply only
     * the variant, so the size has to be set before this call or it throws.
     */
    public final KeyParameters buildKey() throws GeneralSecurityException {
        Integer keySize = (Integer) this.primary;
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        } else if (this.secondary == null) {
            throw new GeneralSecurityException("Variant is not set");
        } else {
            return new KeyParameters(keySize, (KeyVariant) this.secondary);
        }
    }

    /** Maps a child window index and period key to the combined source's index and key; null if the period is not tracked. */
    public final Pair dispatchMediaPeriod(int i, MediaPeriodKey periodKey) {
        // A null key skips the lookup entirely, and only the window index is shifted.
        if (periodKey != null) {
            SourceHolder holder = (SourceHolder) this.primary;
            int index = 0;
            // Linear search over the holder's tracked periods, matching on sequence number alone.
            while (true) {
                if (index < holder.periodKeys.size()) {
                    MediaPeriodKey candidate = holder.periodKeys.get(index);
                    if (candidate.sequenceNumber == periodKey.sequenceNumber) {
                        // On a match, the period uid becomes a pair of the holder uid and the
                        // child's uid, so the combined uid carries which holder it came from.
                        periodKey = periodKey.withPeriodUid(Pair.create(holder.uid, periodKey.periodUid));
                        break;
                    }
                    index++;
                } else {
                    // No tracked period has this sequence number, so null is returned and every
                    // caller drops the event.
                    periodKey = null;
                    break;
                }
            }
            if (periodKey == null) {
                return null;
            }
        }
        // Example: child window 2 with indexOffset 5 gives index 7 in the combined source.
        return Pair.create(Integer.valueOf(i + ((SourceHolder) this.primary).indexOffset), periodKey);
    }

    /**
     * Encodes the value with the stream channel's codec and sends the resulting bytes to the sink
     * in primary.
     */
    @Override
    public final void dispatch(Object obj) {
        ((ValueSink) this.primary).send(((StreamChannel) this.secondary).codecHolder.codec.encode(obj));
    }

    /**
     * Every state reaches the LiveData. Only success or failure settle the result: success with
     * the state itself, failure with its cause. Any other state leaves the result untouched.
     */
    public final void dispatchResult(RuntimeBase state) {
        ((MutableLiveData) this.primary).setValue(state);
        if (state instanceof SuccessState) {
            ((SettableResult) this.secondary).set(state);
        } else if (state instanceof FailureState) {
            ((SettableResult) this.secondary).setException(((FailureState) state).cause);
        }
    }

    /**
     * Removes the finished request's completion source from the pending collection. This happens
     * while holding requests.lock.
     */
    @Override
    public final void onComplete(Task task) {
        PendingRequests requests = (PendingRequests) this.primary;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.secondary;
        synchronized (requests.lock) {
            requests.pending.remove(taskCompletionSource);
        }
    }

    /**
     * Each media-source and DRM callback follows this pattern. It remaps the period with
     * dispatchMediaPeriod and drops the event when that returns null. Otherwise it posts a task to
     * the SourceList's handler, so the listeners run on that handler's thread. This one differs
     * from onUpstreamFormatChanged only in the int passed to the task.
     */
    @Override
    public final void onDownstreamFormatChanged(int i, MediaPeriodKey periodKey, LoadData loadData) {
        Pair dispatchMediaPeriod = dispatchMediaPeriod(i, periodKey);
        if (dispatchMediaPeriod != null) {
            ((SourceList) this.secondary).eventHandler.post(new LoadDataEventTask(this, dispatchMediaPeriod, loadData, 1));
        }
    }

    /**
     * Shares PeriodEventTask with the other DRM callbacks and onMediaPeriodReleased; only the int
     * passed differs.
     */
    @Override
    public final void onDrmKeysRemoved(int i, MediaPeriodKey periodKey) {
        Pair dispatchMediaPeriod = dispatchMediaPeriod(i, periodKey);
        if (dispatchMediaPeriod != null) {
            ((SourceList) this.secondary).eventHandler.post(new PeriodEventTask(this, dispatchMediaPeriod, 3));
        }
    }

    @Override
    public final void onDrmKeysRestored(int i, MediaPeriodKey periodKey) {
        Pair dispatchMediaPeriod = dispatchMediaPeriod(i, periodKey);
        if (dispatchMediaPeriod != null) {
            ((SourceList) this.secondary).eventHandler.post(new PeriodEventTask(this, dispatchMediaPeriod, 2));
        }
    }

    @Override
    public final void onDrmSessionAcquired(int i, MediaPeriodKey periodKey) {
        Pair dispatchMediaPeriod = dispatchMediaPeriod(i, periodKey);
        if (dispatchMediaPeriod != null) {
            ((SourceList) this.secondary).eventHandler.post(new PeriodEventTask(this, dispatchMediaPeriod, 0));
        }
    }

    /**
     * Runs the same recovery as onSuccess after checkThread: it clears the pending flag and
     * registers the queued triggers. Queued triggers are therefore still attempted after a failed
     * one. Only then is the throwable logged as an error.
     */
    @Override
    public final void onFailure(Throwable th) {
        ((MeasurementService) this.secondary).checkThread();
        ((MeasurementService) this.secondary).triggerRegistrationPending = false;
        ((MeasurementService) this.secondary).registerPendingTriggers();
        ((MeasurementService) this.secondary).getLogger().error.write("registerTriggerAsync failed with throwable", th);
    }

    @Override
    public final void onIdle() {
    }

    /**
     * The load callbacks share LoadEventTask and differ only in the int passed to it.
     */
    @Override
    public final void onLoadCanceled(int i, MediaPeriodKey periodKey, LoadInfo loadInfo, LoadData loadData) {
        Pair dispatchMediaPeriod = dispatchMediaPeriod(i, periodKey);
        if (dispatchMediaPeriod != null) {
            ((SourceList) this.secondary).eventHandler.post(new LoadEventTask(this, dispatchMediaPeriod, loadInfo, loadData, 1));
        }
    }

    @Override
    public final void onLoadCompleted(int i, MediaPeriodKey periodKey, LoadInfo loadInfo, LoadData loadData) {
        Pair dispatchMediaPeriod = dispatchMediaPeriod(i, periodKey);
        if (dispatchMediaPeriod != null) {
            ((SourceList) this.secondary).eventHandler.post(new LoadEventTask(this, dispatchMediaPeriod, loadInfo, loadData, 2));
        }
    }

    /**
     * The IOException and the canceled flag travel with the posted task, so listeners receive them
     * on the handler thread.
     */
    @Override
    public final void onLoadError(int i, MediaPeriodKey periodKey, LoadInfo loadInfo, LoadData loadData, IOException iOException, boolean wasCanceled) {
        Pair dispatchMediaPeriod = dispatchMediaPeriod(i, periodKey);
        if (dispatchMediaPeriod != null) {
            ((SourceList) this.secondary).eventHandler.post(new LoadErrorEventTask(this, dispatchMediaPeriod, loadInfo, loadData, iOException, wasCanceled, 0));
        }
    }

    @Override
    public final void onLoadStarted(int i, MediaPeriodKey periodKey, LoadInfo loadInfo, LoadData loadData) {
        Pair dispatchMediaPeriod = dispatchMediaPeriod(i, periodKey);
        if (dispatchMediaPeriod != null) {
            ((SourceList) this.secondary).eventHandler.post(new LoadEventTask(this, dispatchMediaPeriod, loadInfo, loadData, 0));
        }
    }

    @Override
    public final void onMediaPeriodReleased(int i, MediaPeriodKey periodKey) {
        Pair dispatchMediaPeriod = dispatchMediaPeriod(i, periodKey);
        if (dispatchMediaPeriod != null) {
            ((SourceList) this.secondary).eventHandler.post(new PeriodEventTask(this, dispatchMediaPeriod, 1));
        }
    }

    /**
     * Decodes the call with the channel codec and gives the handler a reply object to complete. A
     * RuntimeException thrown synchronously is logged under the channel's name. It is then
     * answered with an encoded error carrying its message and stack trace, so the caller still
     * gets a reply. Checked exceptions propagate out of this method.
     */
    @Override
    public final void onMethodCall(ByteBuffer byteBuffer, BinaryReply binaryReply) throws Exception {
        MethodCallInfo call = ((ChannelInfo) this.secondary).codec.decodeCall(byteBuffer);
        try {
            ((CallHandler) this.primary).onCall(call, new ResultReply(this, binaryReply, 2));
        } catch (RuntimeException e) {
            Log.e("MethodChannel#" + ((ChannelInfo) this.secondary).name, "Failed to handle method call", e);
            binaryReply.reply(((ChannelInfo) this.secondary).codec.encodeError(e.getMessage(), Log.getStackTraceString(e)));
        }
    }

    /**
     * The player state value is forwarded unchanged inside the posted task.
     */
    @Override
    public final void onPlayerStateChanged(int i, MediaPeriodKey periodKey, int state) {
        Pair dispatchMediaPeriod = dispatchMediaPeriod(i, periodKey);
        if (dispatchMediaPeriod != null) {
            ((SourceList) this.secondary).eventHandler.post(new StateEventTask(this, dispatchMediaPeriod, state, 1));
        }
    }

    /**
     * Parses through the wrapped parser in primary.
     */
    @Override
    public final Object openUri(Uri uri, SourceStream stream) throws IOException {
        FilterableData data = (FilterableData) ((UriParser) this.primary).openUri(uri, stream);
        List list = (List) this.secondary;
        // A non-empty list in secondary narrows the parsed data through copyWith. A null or empty
        // list returns the data as parsed.
        return (list == null || list.isEmpty()) ? data : data.copyWith(list);
    }

    /**
     * Posts a counters task only when primary holds a handler; with a null handler, nothing is
     * posted.
     */
    public final void postCallback(Counters counters) {
        synchronized (counters) {
        }
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            handler.post(new CountersTask(this, counters, 1));
        }
    }

    /**
     * Like postCallback: a null handler means the update is not posted.
     */
    public final void postNotification(MediaUpdate metadata) {
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            handler.post(new UpdateTask(this, metadata, 16));
        }
    }

    /**
     * Factories are keyed by key class plus primitive class. Registering an equal factory again
     * does nothing, while a non-equal one under the same key throws.
     */
    public final void registerConstructor(PrimitiveFactory primitiveConstructor) throws GeneralSecurityException {
        FactoryKey factoryKey = new FactoryKey(primitiveConstructor.keyClass, primitiveConstructor.primitiveClass);
        if (((Map) this.primary).containsKey(factoryKey)) {
            PrimitiveFactory existing = (PrimitiveFactory) ((Map) this.primary).get(factoryKey);
            // Equality is checked in both directions, so a one-sided equals cannot let a different
            // factory through.
            if (!existing.equals(primitiveConstructor) || !primitiveConstructor.equals(existing)) {
                throw new GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + factoryKey);
            }
            return;
        }
        ((Map) this.primary).put(factoryKey, primitiveConstructor);
    }

    /**
     * Wrappers are keyed by input class only, and a null wrapper throws NullPointerException.
     * Duplicates follow the same two-way equality rule as registerConstructor.
     */
    public final void registerWrapper(PrimitiveAdapter primitiveWrapper) throws GeneralSecurityException {
        if (primitiveWrapper != null) {
            Class inputClass = primitiveWrapper.getInputClass();
            if (((Map) this.secondary).containsKey(inputClass)) {
                PrimitiveAdapter existing = (PrimitiveAdapter) ((Map) this.secondary).get(inputClass);
                if (!existing.equals(primitiveWrapper) || !primitiveWrapper.equals(existing)) {
                    throw new GeneralSecurityException(
                        "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + inputClass);
                }
                return;
            }
            ((Map) this.secondary).put(inputClass, primitiveWrapper);
            return;
        }
        throw new NullPointerException("wrapper must be non-null");
    }

    /**
     * Clients that do not need Play services always get SUCCESS without touching the cache.
     * Otherwise a cached result for the client's minimum APK version is returned directly.
     */
    public final int resolveServicesAvailability(Context context, Api.Client client) {
        int result;
        Guard.checkNotNull(context);
        Guard.checkNotNull(client);
        boolean requiresGooglePlayServices = client.requiresGooglePlayServices();
        int availability = ConnectionResult.SUCCESS;
        if (!requiresGooglePlayServices) {
            return ConnectionResult.SUCCESS;
        }
        int minApkVersion = client.getMinApkVersion();
        // -1 marks a missing entry; the checker's results are stored in its place.
        int cached = ((SparseIntArray) this.primary).get(minApkVersion, -1);
        if (cached == -1) {
            int index = 0;
            while (true) {
                if (index >= ((SparseIntArray) this.primary).size()) {
                    index = -1;
                    break;
                }
                int keyAt = ((SparseIntArray) this.primary).keyAt(index);
                // A cached SUCCESS for any higher minimum version counts as success for this lower
                // one, without calling the checker.
                if (keyAt > minApkVersion && ((SparseIntArray) this.primary).get(keyAt) == ConnectionResult.SUCCESS) {
                    break;
                }
                index++;
            }
            if (index == -1) {
                // The checker runs only when neither an exact entry nor a higher successful one
                // exists. Example: with cache {20: SUCCESS}, a request for 10 returns SUCCESS and
                // caches it under 10, while a request for 30 calls the checker.
                availability = ((AvailabilityChecker) this.secondary).checkAvailability(context, minApkVersion);
            }
            ((SparseIntArray) this.primary).put(minApkVersion, availability);
            result = availability;
        } else {
            result = cached;
        }
        return result;
    }

    /**
     * Each caption format, in list order, gets a new track output under the next generated id. Its
     * MIME type must be CEA-608 or CEA-708, or Conditions.require fails. The track then receives a
     * format that copies only the id, MIME type, selection flags, language, accessibility channel
     * and initialization data.
     */
    public final void applyCaptionFormats(TrackOutputFactory outputFactory, TrackIdGenerator idGenerator) {
        for (int i = 0; i < ((TrackSink[]) this.secondary).length; i++) {
            // The id generator advances once per format, so each caption gets its own track id.
            idGenerator.advance();
            idGenerator.ensureInitialized();
            TrackSink output = outputFactory.track(idGenerator.trackId, 3);
            MediaFormat format = (MediaFormat) ((List) this.primary).get(i);
            String mimeType = format.sampleMimeType;
            Conditions.require("Invalid closed caption MIME type provided: " + mimeType, "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType));
            String id = format.id;
            // A format without its own id takes the generator's format id for this track.
            if (id == null) {
                idGenerator.ensureInitialized();
                id = idGenerator.formatId;
            }
            MediaFormatBuilder builder = new MediaFormatBuilder();
            builder.id = id;
            builder.setSampleMimeType(mimeType);
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            output.format(new MediaFormat(builder));
            ((TrackSink[]) this.secondary)[i] = output;
        }
    }

    /**
     * The exception travels with the posted ErrorEventTask.
     */
    @Override
    public final void onUpstreamError(int i, MediaPeriodKey periodKey, Exception exc) {
        Pair dispatchMediaPeriod = dispatchMediaPeriod(i, periodKey);
        if (dispatchMediaPeriod != null) {
            ((SourceList) this.secondary).eventHandler.post(new ErrorEventTask(this, dispatchMediaPeriod, exc, 4));
        }
    }

    @Override
    public final void onUpstreamFormatChanged(int i, MediaPeriodKey periodKey, LoadData loadData) {
        Pair dispatchMediaPeriod = dispatchMediaPeriod(i, periodKey);
        if (dispatchMediaPeriod != null) {
            ((SourceList) this.secondary).eventHandler.post(new LoadDataEventTask(this, dispatchMediaPeriod, loadData, 0));
        }
    }

    /**
     * Same recovery as onFailure, but it logs the registered trigger's URI at verbose level
     * instead of an error.
     */
    @Override
    public final void onSuccess(Object obj) {
        ((MeasurementService) this.secondary).checkThread();
        ((MeasurementService) this.secondary).triggerRegistrationPending = false;
        ((MeasurementService) this.secondary).registerPendingTriggers();
        ((MeasurementService) this.secondary).getLogger().verbose.write("registerTriggerAsync ran. uri", ((TriggerUri) this.primary).uri);
    }

    /**
     * Releases the lock before closing its channel. An IOException is logged and ignored, so
     * callers cannot tell whether the release succeeded.
     */
    public final void releaseLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * The raw values go into shadowBounds unchanged; only the frame padding includes
     * contentPadding.
     */
    public final void setPadding(int left, int top, int right, int bottom) {
        ((CardView) this.secondary).shadowBounds.set(left, top, right, bottom);
        CardView cardView = (CardView) this.secondary;
        // Each side passed on is the given padding plus the matching side of contentPadding. For
        // example, left 4 with contentPadding.left 2 gives 6.
        CardView.setFramePadding(cardView, left + cardView.contentPadding.left, top + cardView.contentPadding.top, right + cardView.contentPadding.right, bottom + cardView.contentPadding.bottom);
    }

    /**
     * Only kind 9 has its own format: the key alias, and whether the Android keystore currently
     * holds that alias. The keystore is loaded on every call. Any keystore error is swallowed and
     * reported as false.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 9:
                StringBuilder sb = new StringBuilder("MasterKey{keyAlias=");
                sb.append((String) this.primary);
                sb.append(", isKeyStoreBacked=");
                boolean isKeyStoreBacked = false;
                try {
                    KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                    instance.load(null);
                    isKeyStoreBacked = instance.containsAlias((String) this.primary);
                } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException ignored) {
                }
                sb.append(isKeyStoreBacked);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Logs the URL and the error, then completes the future with null, so the load resolves with
     * no result instead of staying pending.
     */
    @Override
    public final void zza(zzamp error) {
        zzcat.zzj("Failed to load URL: " + ((String) this.primary) + "\n" + error.toString());
        ((LoadResultFuture) this.secondary).complete(null);
    }

    /**
     * Blocks until it holds an exclusive lock on a file in the app's files directory. It returns a
     * kind-24 relay that releaseLock later unlocks and closes.
     */
    public static EventRelay acquireLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            fileChannel = randomAccessFile.getChannel();
            // FileChannel.lock waits for other processes. It throws OverlappingFileLockException
            // if this process already holds an overlapping lock.
            fileLock = fileChannel.lock();
            return new EventRelay(fileChannel, fileLock, 24);
        } catch (IOException | Error | OverlappingFileLockException th) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", th);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }
}
