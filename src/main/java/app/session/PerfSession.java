package app.session;

import app.sessiondata.SessionBuilder;

import app.sessiondata.SessionData;

import app.proto.SessionEventType;
import app.proto.SessionProto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Parcelable session holding an id, its session data and whether it is sampled.
 */
public class PerfSession implements Parcelable {

    /**
     * Parcelable requires this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PerfSession> CREATOR = new Parcelable.Creator<PerfSession>() {
        @Override
        public PerfSession createFromParcel(Parcel in) {
            return new PerfSession(in);
        }

        @Override
        public PerfSession[] newArray(int size) {
            return new PerfSession[size];
        }
    };

    private final String sessionId;
    private final SessionData sessionInfo;
    private boolean sampled = false;

    /**
     * Reads in the same order writeToParcel writes: id, the sampled byte, then session data.
     * Changing one order without the other misreads the parcel.
     */
    private PerfSession(Parcel in) {
        this.sessionId = in.readString();
        // Any nonzero byte counts as sampled. writeToParcel writes only 1 or 0.
        this.sampled = in.readByte() != 0;
        this.sessionInfo = in.readParcelable(SessionData.class.getClassLoader());
    }

    public PerfSession(String sessionId, SessionBuilder sessionBuilder) {
        this.sessionId = sessionId;
        this.sessionInfo = sessionBuilder.build();
    }

    /**
     * Returns the protocol buffers version of the PerfSession.
     */
    public SessionProto toProto() {
        SessionProto.Builder sessionBuilder = SessionProto.newBuilder().setSessionId(sessionId);
        // Only sampled sessions get a session type. Unsampled ones carry just the id.
        if (sampled) {
            sessionBuilder.setSessionType(
                SessionEventType.GAUGES_AND_SYSTEM_EVENTS
            );
        }
        return sessionBuilder.build();
    }

    /**
     * Returns an array of SessionProto built from the given list of PerfSession. The first sampled
     * session after the first one is swapped into the first slot.
     */
    public static SessionProto[] toProtos(List<PerfSession> sessions) {
        // An empty list yields null rather than an empty array, so callers must check for it.
        if (sessions.isEmpty()) {
            return null;
        }
        SessionProto[] proto = new SessionProto[sessions.size()];
        // The first session's proto is kept aside so it can go into the swapped slot or back into
        // slot 0.
        SessionProto lastPerfSessionProto = sessions.get(0).toProto();
        int sampledSessionProtoIndex = 0;
        for (int i = 1; i < sessions.size(); i++) {
            SessionProto perfSessionProto = sessions.get(i).toProto();
            // Only the first sampled session from index 1 on is moved to the front. Index 0
            // doubles as "none found", so a sampled first session stays put. Example: flags [no,
            // no, yes, yes] give order [2, 1, 0, 3].
            if (sampledSessionProtoIndex == 0 && sessions.get(i).isSampledFlag()) {
                proto[0] = perfSessionProto;
                proto[i] = lastPerfSessionProto;
                sampledSessionProtoIndex = i;
            } else {
                proto[i] = perfSessionProto;
            }
        }
        // No sampled session was found, so the first session keeps the first slot.
        if (sampledSessionProtoIndex == 0) {
            proto[0] = lastPerfSessionProto;
        }
        return proto;
    }

    public SessionData getSessionInfo() {
        return sessionInfo;
    }

    /** Creates a session from the given id with its dashes removed and a random sampling decision. */
    public static PerfSession create(String sessionId) {
        // Strips every dash, so "ab-cd-ef" becomes "abcdef". A null id throws
        // NullPointerException.
        sessionId = sessionId.replace("-", "");

        PerfSession perfSession =
            new PerfSession(sessionId, new SessionBuilder());
        // Sampling is decided once, when the session is created.
        perfSession.setSampled(shouldSample());
        return perfSession;
    }

    /**
     * Math.random() is in [0, 1), so when K() holds, a rate of 0 never samples and a rate of 1 or
     * more always does.
     */
    public static boolean shouldSample() {
        com.google.firebase.perf.config.a_2 configResolver = com.google.firebase.perf.config.a_2.g();

        // Sampled only when K() holds and a random draw falls below the rate from D().
        return configResolver.K()
            && Math.random() < configResolver.D();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Returns whether the session is sampled. */
    public boolean isSampled() {
        return sampled;
    }

    /** Returns whether the current session going longer than max duration. */
    public boolean isOverMaxDuration() {
        // toMinutes truncates, so 179,999,999 µs counts as 2 minutes. The session is over only
        // when the whole minutes exceed A().
        return TimeUnit.MICROSECONDS.toMinutes(sessionInfo.getDurationMicros())
            > com.google.firebase.perf.config.a_2.g().A();
    }

    /**
     * Returns whether the session is sampled.
     */
    public boolean isSampledFlag() {
        return sampled;
    }

    /** Returns the current sessionId of the PerfSession. */
    public String getSessionId() {
        return sessionId;
    }

    /** Set sampled value of the session. */
    public void setSampled(boolean sampled) {
        this.sampled = sampled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sessionId);
        // The flag is written as a single byte of 1 or 0, matching the read in the Parcel
        // constructor.
        parcel.writeByte((byte) (sampled ? 1 : 0));
        parcel.writeParcelable(sessionInfo, 0);
    }
}
