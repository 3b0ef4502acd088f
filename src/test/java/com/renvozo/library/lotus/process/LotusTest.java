/*
 * Registers a proxy class with Lotus, asks it for an implementation of an annotated interface and
 * calls through it. The proxy is tied to the interface by the same string in @LotusImpl and
 * @LotusProxy. Calls reach the proxy's static and instance methods of the same name. Interface
 * methods with no such method, or an interface with no proxy at all, return the type's default
 * value.
 */
package com.renvozo.library.lotus.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.renvozo.library.lotus.base.LotusImpl;
import com.renvozo.library.lotus.base.LotusProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LotusTest {

    @LotusImpl("TestHostInterface")
    public interface TestHostInterface {
        String greet(String name, long id);

        int getAppIcon();

        Object getCurrentUser();

        boolean isLoggedIn();
    }

    /** Like the host's proxy: static methods, one instance method, and one interface method missing. */
    @LotusProxy("TestHostInterface")
    public static class TestHostProxy {
        public static String greet(String name, long id) {
            return "hello " + name + " " + id;
        }

        public int getAppIcon() {
            return 42;
        }
    }

    /**
     * No proxy is registered under this key, so count has nothing to reach.
     */
    @LotusImpl("UnregisteredInterface")
    public interface UnregisteredInterface {
        int count();
    }

    @Test
    public void callsReachTheRegisteredProxysMethods() {
        // Both tests register, since either may run first.
        Lotus.getInstance().register(TestHostProxy.class);
        TestHostInterface host = Lotus.getInstance().invoke(TestHostInterface.class);

        assertEquals("hello a 7", host.greet("a", 7L));
        assertEquals(42, host.getAppIcon());
    }

    @Test
    public void methodsWithoutAHostMethodReturnDefaults() {
        Lotus.getInstance().register(TestHostProxy.class);
        TestHostInterface host = Lotus.getInstance().invoke(TestHostInterface.class);

        // null for the Object method and false for the boolean one; the unregistered interface's
        // int method gives 0.
        assertNull(host.getCurrentUser());
        assertFalse(host.isLoggedIn());
        assertEquals(0, Lotus.getInstance().invoke(UnregisteredInterface.class).count());
    }
}
