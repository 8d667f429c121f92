/*
 * Exercises ComponentTask, FallbackEncoder and three lambda classes of the piracy-checker
 * library's ExtensionsKt under Robolectric. The first test runs ComponentTask with three kinds of
 * first argument (an OptionalProvider, a LazySet, and a map entry of event handler and executor)
 * and checks what each does with the second argument. The others check FallbackEncoder's error for
 * every kind of input and the arity each lambda reports when built by reflection.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galretra.development.TestSupport;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.json.FallbackEncoder;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.FunctionBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebasePiecesTest {

    @Test
    public void runnableProvidesOnceAddsToLazySetAndDeliversEvents() {
        TestSupport.resetState();
        List<Object> seen = new ArrayList<>();
        Provider<Object> provider = () -> "value";
        OptionalProvider optional = new OptionalProvider();
        optional.handler = seen::add;
        // With a handler set, run hands the provider to it, clears the handler and keeps the
        // provider as delegate; a second run on the same OptionalProvider then throws
        // IllegalStateException.
        new ComponentTask(optional, provider).run();
        assertEquals(List.of(provider), seen);
        assertNull(optional.handler);
        assertSame(provider, optional.delegate);
        assertThrows(IllegalStateException.class, () -> new ComponentTask(optional, provider).run());

        LazySet lazy = new LazySet();
        new ComponentTask(lazy, provider).run();
        assertTrue(lazy.providers.contains(provider));
        // Once actualSet exists, run puts the provider's value, "later", there rather than adding
        // the provider to providers.
        lazy.actualSet = new HashSet<>();
        new ComponentTask(lazy, () -> "later").run();
        assertEquals(Set.of("later"), lazy.actualSet);

        Event<Object> event = new Event<>();
        EventHandler<Object> handler = seen::add;
        // The entry pairs a handler with an executor value; run delivers the event to the handler,
        // so it lands in seen at index 1, after the provider.
        new ComponentTask(new AbstractMap.SimpleEntry<>(handler, "executor"), event).run();
        assertSame(event, seen.get(1));
    }

    @Test
    public void jsonFallbackEncoderRefusesEveryType() {
        TestSupport.resetState();
        assertEquals("Couldn't find encoder for type java.lang.Object",
                assertThrows(EncodingException.class, () -> FallbackEncoder.INSTANCE.encode(new Object(), null)).getMessage());
        // An anonymous class: the message ends in "type null", as getCanonicalName is null for
        // such a class.
        assertTrue(assertThrows(EncodingException.class, () -> FallbackEncoder.INSTANCE.encode(new Object() { }, null))
                .getMessage().endsWith("type null"));
        // A null object gives NullPointerException rather than EncodingException.
        assertThrows(NullPointerException.class, () -> FallbackEncoder.INSTANCE.encode(null, null));
    }

    @Test
    public void licenceCallbackLambdasLoadWithTheirArity() throws Exception {
        TestSupport.resetState();
        String[] names = {"allow", "onError", "doNotAllow"};
        // Each lambda's arity equals its index: allow takes none, onError one, doNotAllow two.
        for (int arity = 0; arity < 3; arity++) {
            Class<?> type = Class.forName("com.github.javiersantos.piracychecker.ExtensionsKt$" + names[arity] + "$1");
            assertEquals(arity, ((FunctionBase<?>) type.getConstructor().newInstance()).getArity());
        }
    }
}
