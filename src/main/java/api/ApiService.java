package api;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import app.valrolix.coroutines.n0_2;

import fi.h0_2;
import fi.j0_2;
import fi.s0_2;
import fi.u0_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import xi.a0_2;
import xi.c_2;
import xi.e_2;
import xi.i_2;
import xi.m_2;

public abstract class ApiService {

    public static final ApiService2 service;
    static {
        // Builds the HTTP client with a logging interceptor added to its interceptor list.
        ti.b_2 httpLoggingInterceptor = new ti.b_2(null, 1, null);
        httpLoggingInterceptor.c = 1;
        s0_2 httpClient = new s0_2();
        httpClient.c.add(httpLoggingInterceptor);
        u0_2 client = new u0_2(httpClient);

        Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
        n0_2.f(moshi, "build(...)");

        xi.n0_2 platform = xi.n0_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        // The Moshi converter comes after the built-in converter added below.
        converterFactories.add(new yi.a_2(moshi));

        j0_2.k.getClass();
        h0_2 urlBuilder = new h0_2();
        urlBuilder.c(null, "https://backend.example/");
        j0_2 baseUrl = urlBuilder.a();
        List pathSegments = baseUrl.f;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        Executor callbackExecutor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        m_2 defaultAdapterFactory = new m_2(callbackExecutor);
        // Caller factories go first (none here), then the defaults. When platform.a is set, i_2.a
        // precedes the default factory.
        adapterFactories.addAll(platform.a
                ? Arrays.asList(new e_2[]{i_2.a, defaultAdapterFactory})
                : Collections.singletonList(defaultAdapterFactory));
        // The capacity is the exact final size. One Moshi converter plus c_2 plus a0_2 gives 1 + 1
        // + 1 = 3.
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        converters.add(new c_2());
        converters.addAll(converterFactories);
        converters.addAll(platform.a ? Collections.singletonList(a0_2.a) : Collections.emptyList());
        xi.s0_2 retrofit = new xi.s0_2(client, baseUrl, Collections.unmodifiableList(converters),
                Collections.unmodifiableList(adapterFactories), callbackExecutor, false);

        // The service type and all its super-interfaces must be non-generic interfaces.
        if (!ApiService2.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks the service type and its super-interfaces breadth-first and rejects any generic
        // one.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(ApiService2.class);
        while (!deque.isEmpty()) {
            Class type = (Class) deque.removeFirst();
            if (type.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(type.getName());
                if (type != ApiService2.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService2.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, type.getInterfaces());
        }

        // Eager validation loads every non-default, non-static method up front.
        if (retrofit.g) {
            xi.n0_2 currentPlatform = xi.n0_2.c;
            for (Method method : ApiService2.class.getDeclaredMethods()) {
                // Static methods are always skipped; default methods are skipped only when
                // platform.a is set.
                if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }

        // Every interface call goes through the g6.i_2 handler, which wraps retrofit.
        Object api = Proxy.newProxyInstance(ApiService2.class.getClassLoader(), new Class[]{ApiService2.class},
                new g6.i_2(retrofit));
        n0_2.f(api, "create(...)");
        // Runs once at class load. Any throw above surfaces as ExceptionInInitializerError, and
        // the class then stays unusable.
        service = (ApiService2) api;
    }
}
