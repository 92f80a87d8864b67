/*
 * Holds an app id, an app key and four string-to-string maps for rewarded video, interstitial,
 * banner and splash, and carries its own kotlinx.serialization serializer. Decoding runs through
 * $serializer.deserialize: it gathers whichever of the six keys appear, records each one in a bit
 * mask, and hands both to the mask constructor, which fills any gaps with an empty string or an
 * empty map. Encoding goes the other way and skips values equal to those defaults unless the
 * format asks for defaults. The map serializers are shared through the lazy serializers array,
 * indexed by element position. UserAdConfig and InterstitialPosition are separate getter-only
 * holders nested here.
 */
package com.priratra.chengziqipao;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SystemInfoResponse {
    public static final Companion Companion = new Companion();
    public final String appId;
    public final String appKey;
    public final Map banner;
    public final Map interstitial;
    public final Map rewardedVideo;
    public final Map splash;

    /**
     * Indexed by element position 0 to 5 to match the descriptor. Slots 0 and 1 stay null because
     * the two string elements use StringSerializer directly. PUBLICATION mode lets concurrent
     * first calls each build a serializer, but every caller then sees the one published value.
     */
    public static final Lazy[] serializers = {null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SystemInfoResponse::stringMapSerializer), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SystemInfoResponse::stringMapSerializer), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SystemInfoResponse::stringMapSerializer), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SystemInfoResponse::stringMapSerializer)};

    /** Each ad map is placement name to placement id. */
    private static KSerializer stringMapSerializer() {
        return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
    }

    // Each bit of the mask marks a field that was present; missing fields get their defaults
    public SystemInfoResponse(int i, String appId, String appKey, Map rewardedVideo, Map interstitial, Map banner, Map splash) {
        // Example: mask 5 (binary 000101) keeps appId and rewardedVideo from the arguments. It
        // gives appKey "" and gives interstitial, banner and splash the empty map. Bits above 32
        // are ignored.
        if ((i & 1) == 0) {
            this.appId = "";
        }else {
            this.appId = appId;
        }
        if ((i & 2) == 0) {
            this.appKey = "";
        }else {
            this.appKey = appKey;
        }
        // One empty map instance serves every absent map. Because equals and serialize compare by
        // contents against an empty map, an explicitly sent {} and a missing key end up
        // indistinguishable.
        Map emptyMap = MapsKt.emptyMap();
        if ((i & 4) == 0) {
            this.rewardedVideo = emptyMap;
        }else {
            this.rewardedVideo = rewardedVideo;
        }
        if ((i & 8) == 0) {
            this.interstitial = emptyMap;
        }else {
            this.interstitial = interstitial;
        }
        if ((i & 16) == 0) {
            this.banner = emptyMap;
        }else {
            this.banner = banner;
        }
        if ((i & 32) == 0) {
            this.splash = emptyMap;
        }else {
            this.splash = splash;
        }
    }

    /**
     * Compares all six values in element order. Intrinsics.areEqual is a null-tolerant equals, and
     * maps compare by contents rather than by map class.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemInfoResponse)) {
            return false;
        }
        SystemInfoResponse systemInfoResponse = (SystemInfoResponse) obj;
        if (!Intrinsics.areEqual(this.appId, systemInfoResponse.appId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appKey, systemInfoResponse.appKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rewardedVideo, systemInfoResponse.rewardedVideo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interstitial, systemInfoResponse.interstitial)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.banner, systemInfoResponse.banner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.splash, systemInfoResponse.splash)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the six hash codes with multiplier 31 in element order:
     * ((((appId*31+appKey)*31+rewardedVideo)*31+interstitial)*31+banner)*31+splash, with int
     * overflow simply wrapping.
     */
    public final int hashCode() {
        int hash = (this.appId.hashCode() * 31 + this.appKey.hashCode()) * 31;
        return this.splash.hashCode() + ((this.banner.hashCode() + ((this.interstitial.hashCode() + ((this.rewardedVideo.hashCode() + hash) * 31)) * 31)) * 31);
    }

    public final String toString() {
        String appId = this.appId;
        String appKey = this.appKey;
        Map rewardedVideo = this.rewardedVideo;
        Map interstitial = this.interstitial;
        Map banner = this.banner;
        Map splash = this.splash;
        // Labels use the serialized key names (app_id and so on) rather than the field names, and
        // each map prints through its own toString.
        StringBuilder builder = new StringBuilder("SystemInfoResponse(app_id=").append(appId).append(", app_key=").append(appKey).append(", rewarded_video=");
        builder.append(rewardedVideo);
        builder.append(", interstitial=");
        builder.append(interstitial);
        builder.append(", banner=");
        builder.append(banner);
        builder.append(", splash=");
        builder.append(splash);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Stateless singleton implementing GeneratedSerializer. The descriptor order (0 app_id through
     * 5 splash) ties together childSerializers, the serializers array, the mask bits and the
     * switch in deserialize, so a new element must take the same index in all of them.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            // The true passed to addElement marks each element optional, which is why a missing
            // key is accepted instead of raising a missing-field error. The first string is the
            // serial name that formats may report.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.priratra.chengziqipao.SystemInfoResponse", INSTANCE, 6);
            generatedDescriptor.addElement("app_id", true);
            generatedDescriptor.addElement("app_key", true);
            generatedDescriptor.addElement("rewarded_video", true);
            generatedDescriptor.addElement("interstitial", true);
            generatedDescriptor.addElement("banner", true);
            generatedDescriptor.addElement("splash", true);
            descriptor = generatedDescriptor;
        }

        /**
         * Returns one serializer per element index, in descriptor order, for formats that walk
         * nested structure. Reading the lazy slots here forces all four map serializers to be
         * built.
         */
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = SystemInfoResponse.serializers;
            KSerializer[] childSerializers = new KSerializer[6];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            childSerializers[0] = stringSerializer;
            childSerializers[1] = stringSerializer;
            childSerializers[2] = (KSerializer) lazySerializers[2].getValue();
            childSerializers[3] = (KSerializer) lazySerializers[3].getValue();
            childSerializers[4] = (KSerializer) lazySerializers[4].getValue();
            childSerializers[5] = (KSerializer) lazySerializers[5].getValue();
            return childSerializers;
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public KSerializer[] typeParametersSerializers() {
            return new KSerializer[0];
        }

        public final void serialize(Encoder encoder, SystemInfoResponse systemInfoResponse) {
            // These getClass() calls only force a NullPointerException on a null encoder or value
            // before any output starts.
            encoder.getClass();
            systemInfoResponse.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // An element is written when the format asks for defaults or when the value differs
            // from its default. For example, an appId of "" with defaults off produces no app_id
            // key at all.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(systemInfoResponse.appId, "")) {
                composite.encodeStringElement(serialDescriptor, 0, systemInfoResponse.appId);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(systemInfoResponse.appKey, "")) {
                composite.encodeStringElement(serialDescriptor, 1, systemInfoResponse.appKey);
            }
            boolean encodeDefaults = composite.shouldEncodeElementDefault(serialDescriptor, 2);
            Map emptyMap = MapsKt.emptyMap();
            if (encodeDefaults || !Intrinsics.areEqual(systemInfoResponse.rewardedVideo, emptyMap)) {
                composite.encodeSerializableElement(serialDescriptor, 2, (KSerializer) SystemInfoResponse.serializers[2].getValue(), systemInfoResponse.rewardedVideo);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(systemInfoResponse.interstitial, emptyMap)) {
                composite.encodeSerializableElement(serialDescriptor, 3, (KSerializer) SystemInfoResponse.serializers[3].getValue(), systemInfoResponse.interstitial);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(systemInfoResponse.banner, emptyMap)) {
                composite.encodeSerializableElement(serialDescriptor, 4, (KSerializer) SystemInfoResponse.serializers[4].getValue(), systemInfoResponse.banner);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(systemInfoResponse.splash, emptyMap)) {
                composite.encodeSerializableElement(serialDescriptor, 5, (KSerializer) SystemInfoResponse.serializers[5].getValue(), systemInfoResponse.splash);
            }
            // endStructure must pair with the beginStructure above so the format can close the
            // object.
            composite.endStructure(serialDescriptor);
        }

        /**
         * Bridge for the untyped KSerializer interface; a value of any other type fails here with
         * ClassCastException.
         */
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SystemInfoResponse) value);
        }

        public final SystemInfoResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = SystemInfoResponse.serializers;
            // mask starts at zero, so a key never seen leaves its bit clear and the constructor
            // substitutes the default.
            int mask = 0;
            String appId = null;
            String appKey = null;
            Map rewardedVideo = null;
            Map interstitial = null;
            Map banner = null;
            Map splash = null;
            boolean reading = true;
            while (reading) {
                // -1 means the structure has no more elements. Any index outside 0 to 5 is
                // rejected with UnknownFieldException.
                int n = composite.decodeElementIndex(serialDescriptor);
                switch (n) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        appId = composite.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        appKey = composite.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        // Passing the previous value lets the format merge a repeated key. The bit
                        // is set however many times the key occurs.
                        rewardedVideo = (Map) composite.decodeSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializers[2].getValue(), rewardedVideo);
                        mask |= 4;
                        break;
                    case 3:
                        interstitial = (Map) composite.decodeSerializableElement(serialDescriptor, 3, (KSerializer) lazySerializers[3].getValue(), interstitial);
                        mask |= 8;
                        break;
                    case 4:
                        banner = (Map) composite.decodeSerializableElement(serialDescriptor, 4, (KSerializer) lazySerializers[4].getValue(), banner);
                        mask |= 16;
                        break;
                    case 5:
                        splash = (Map) composite.decodeSerializableElement(serialDescriptor, 5, (KSerializer) lazySerializers[5].getValue(), splash);
                        mask |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(n);
                }
            }
            composite.endStructure(serialDescriptor);
            // Example: input {"app_id":"x","banner":{}} leaves mask 1|16 = 17, so appKey becomes
            // "" and the other three maps become empty.
            return new SystemInfoResponse(mask, appId, appKey, rewardedVideo, interstitial, banner, splash);
        }
    }

    /**
     * Static access point: Companion.serializer() always returns the same $serializer instance.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * The user-level ad switches that the ad-config response carries as "userAdConfig" (read with
     * Gson). Switches are 1 = on, 0 = off; intervals are in seconds.
     */
    public static class UserAdConfig {
        /**
         * There is no setter or constructor, so these fields are only filled reflectively. An
         * absent key leaves an int at 0 and leaves interstitialPositions null, so callers must
         * null-check the list.
         */
        private int globalInterstitialAd;
        private int globalInterstitialInterval;
        private int rewardAd;
        private int splashAd;
        private int bannerAd;
        private int feedAd;
        private int pageInterstitialAd;
        private int pageInterstitialInterval;
        private List<InterstitialPosition> interstitialPositions;

        public int getGlobalInterstitialAd() {
            return globalInterstitialAd;
        }

        public int getGlobalInterstitialInterval() {
            return globalInterstitialInterval;
        }

        public int getRewardAd() {
            return rewardAd;
        }

        public int getSplashAd() {
            return splashAd;
        }

        public int getBannerAd() {
            return bannerAd;
        }

        public int getFeedAd() {
            return feedAd;
        }

        public int getPageInterstitialAd() {
            return pageInterstitialAd;
        }

        public int getPageInterstitialInterval() {
            return pageInterstitialInterval;
        }

        public List<InterstitialPosition> getInterstitialPositions() {
            return interstitialPositions;
        }
    }

    /** One interstitial position of UserAdConfig: a page code or event name, enabled = 1 when on. */
    public static class InterstitialPosition {
        private String positionCode;
        private int enabled;

        public String getPositionCode() {
            return positionCode;
        }

        public int getEnabled() {
            return enabled;
        }

        @Override
        public String toString() {
            // Lets a logged list of positions show each code with its flag.
            return "InterstitialPosition{positionCode=" + positionCode + ", enabled=" + enabled + "}";
        }
    }
}
