/*
 * Stand-in servers for a test: as a JUnit rule (an @ClassRule for the whole class, or a @Rule for
 * each test) it starts StandIns on free loopback ports and points this JVM at them through
 * StandInSetting; afterwards it puts the JVM's properties back and stops them, leaving no
 * thread behind. When the setting yupa.standin names servers already running,
 * it uses those instead and starts none (standIns() is then null).
 */
package standin;

import org.junit.rules.ExternalResource;

import java.util.Map;

public final class StandInRule extends ExternalResource {

    private StandIns standIns;
    private Map<String, String> previous;

    @Override
    protected void before() throws Throwable {
        String address = StandInSetting.value();
        if (address == null) {
            standIns = StandIns.start();
            address = standIns.address();
        }
        previous = StandInSetting.apply(address);
    }

    @Override
    protected void after() {
        if (previous != null) {
            StandInSetting.restore(previous);
            previous = null;
        }
        if (standIns != null) {
            try {
                standIns.close();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            standIns = null;
        }
    }

    /** The servers this rule started: their store, backend and broker. */
    public StandIns standIns() {
        return standIns;
    }
}
