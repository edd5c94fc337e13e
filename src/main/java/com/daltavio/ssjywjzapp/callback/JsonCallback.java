/*
 * Works out at construction the concrete type that a subclass binds to T, then parses every
 * response body into that type with one Gson shared by all instances. Before each request it adds
 * a Bearer Authorization header when a token is stored. A body that parses to null becomes an
 * exception instead of a null result.
 */
package com.daltavio.ssjywjzapp.callback;

import com.daltavio.ssjywjzapp.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * OkGo callback that turns the JSON body into T with Gson, T being the type argument given where
 * the callback is subclassed (e.g. {@code new JsonCallback<ApiResponse<List<Ad>>>() {...}}).
 * Sends the stored access token with each request. Subclasses override a (error: an HTTP error
 * status such as 401, no answer, or a body that does not parse), b (success) and c (cached answer).
 */
public abstract class JsonCallback<T> extends e.e.a.d.a<T> {

    /** Reads a Void payload (ApiResponse<Void>) as null: Gson can't build a Void on Java 9+. */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
        @Override
        public void write(JsonWriter out, Void value) throws java.io.IOException {
            out.nullValue();
        }

        @Override
        public Void read(JsonReader in) throws java.io.IOException {
            // Consumes the payload so the reader stays in step with the rest of the document.
            in.skipValue();
            return null;
        }
    }).create();

    /**
     * Set once per instance from the generic superclass. It may be a parameterised type, such as a
     * List of some bean, which Gson needs in order to build the nested elements.
     */
    private final Type type;

    public JsonCallback() {
        Class<?> cls = getClass();
        // Walks up from the runtime class so that deeper subclasses still find the level that
        // names T. Example: with B extends A and A extends JsonCallback<Foo>, B's superclass A is
        // not JsonCallback, so cls becomes A; A's superclass is JsonCallback, so the loop stops
        // with cls = A.
        while (cls.getSuperclass() != JsonCallback.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls.getGenericSuperclass();
        // A raw subclass yields a plain Class here and fails at construction instead of parsing
        // into an unknown type.
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalStateException(cls + " must give JsonCallback its type argument");
        }
        // Index 0 because JsonCallback has one type parameter. If that level itself passes on a
        // type variable, the variable is returned here, not a concrete type.
        type = ((ParameterizedType) superType).getActualTypeArguments()[0];
    }

    @Override
    public void onStart(e.e.a.n.f_2<?> request) {
        String token = UserUtils.getToken();
        // With a null or empty token, the request goes out without the header.
        if (token != null && !token.isEmpty()) {
            request.headers("Authorization", "Bearer " + token);
        }
    }

    @Override
    public T convertResponse(String body) throws Exception {
        // Gson returns null for an empty body, so the check below turns that into an error.
        T result = GSON.fromJson(body, type);
        if (result == null) {
            throw new IllegalStateException("empty response body");
        }
        return result;
    }
}
