package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galretra.development.TestSupport;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.json.a_2;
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
        optional.a = seen::add;
        new c_2(optional, provider).run();
        assertEquals(List.of(provider), seen);
        assertNull(optional.a);
        assertSame(provider, optional.b);
        assertThrows(IllegalStateException.class, () -> new c_2(optional, provider).run());

        LazySet lazy = new LazySet();
        new c_2(lazy, provider).run();
        assertTrue(lazy.a.contains(provider));
        lazy.b = new HashSet<>();
        new c_2(lazy, () -> "later").run();
        assertEquals(Set.of("later"), lazy.b);

        Event<Object> event = new Event<>();
        EventHandler<Object> handler = seen::add;
        new c_2(new AbstractMap.SimpleEntry<>(handler, "executor"), event).run();
        assertSame(event, seen.get(1));
    }

    @Test
    public void jsonFallbackEncoderRefusesEveryType() {
        TestSupport.resetState();
        assertEquals("Couldn't find encoder for type java.lang.Object",
                assertThrows(EncodingException.class, () -> a_2.a.encode(new Object(), null)).getMessage());
        assertTrue(assertThrows(EncodingException.class, () -> a_2.a.encode(new Object() { }, null))
                .getMessage().endsWith("type null"));
        assertThrows(NullPointerException.class, () -> a_2.a.encode(null, null));
    }

    @Test
    public void licenceCallbackLambdasLoadWithTheirArity() throws Exception {
        TestSupport.resetState();
        String[] names = {"allow", "onError", "doNotAllow"};
        for (int arity = 0; arity < 3; arity++) {
            Class<?> type = Class.forName("com.github.javiersantos.piracychecker.ExtensionsKt$" + names[arity] + "$1");
            assertEquals(arity, ((FunctionBase<?>) type.getConstructor().newInstance()).getArity());
        }
    }
}
