/*
 * Builds one shared Gson whose deserializers are lenient about bad JSON values. Integer, long,
 * double and float fields, boxed or primitive, read as -100004 when the value is an empty string,
 * the string null, or text that does not parse as a number. A JSON null string reads as an empty
 * string. getInstance creates the single instance lazily, its constructor registers the adapters
 * on a GsonBuilder, and getGson returns the built Gson. Callers can compare a number with -100004
 * to tell a bad field from a real value.
 */
package com.yz.baseframe.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * @desc (gson转换类，自定义gson，long、int、double、float为空或非法时转为-100004，String为null时转为""，否则转换为相应的类型)
 */
public class GsonConverterUtils {
    private static GsonConverterUtils instance;
    private static Gson mGson;
    //非法的原始类型
    private static final long ILLEGAL_LONG_NUMBER=-100004;
    private static final int ILLEGAL_INT_NUMBER=-100004;
    private static final float ILLEGAL_FLOAT_NUMBER=-100004;
    private static final double ILLEGAL_DOUBLE_NUMBER=-100004;
    private static final String NULL_STRING="";

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check inside the lock stops two threads from both constructing it.
     */
    public static GsonConverterUtils getInstance() {
        if(instance==null){
            synchronized (GsonConverterUtils.class){
                if(instance==null){
                    instance=new GsonConverterUtils();
                }
            }

        }
        return instance;
    }

    private GsonConverterUtils() {
        GsonBuilder builder=new GsonBuilder();
        // Each number adapter is registered for both the boxed and the primitive class, because
        // Gson matches adapters by exact type, so an int field would not use the Integer adapter.
        mGson=builder.registerTypeAdapter(Integer.class,new IntegerDefaultAdapter())
                .registerTypeAdapter(int.class,new IntegerDefaultAdapter())
        .registerTypeAdapter(Long.class,new LongDefaultAdapter())
        .registerTypeAdapter(long.class,new LongDefaultAdapter())
        .registerTypeAdapter(Double.class,new DoubleDefaultAdapter())
        .registerTypeAdapter(double.class,new DoubleDefaultAdapter())
        .registerTypeAdapter(Float.class,new FloatDefaultAdapter())
        .registerTypeAdapter(float.class,new FloatDefaultAdapter())
        .registerTypeAdapter(String.class,new StringDefaultAdapter())
        .create();
    }

    public Gson getGson() {
        return mGson;
    }

    private class IntegerDefaultAdapter implements JsonDeserializer<Integer>{

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Integer mInteger=ILLEGAL_INT_NUMBER;
            // The string checks catch "" and "null" before parsing; text such as "abc" or "12.5"
            // passes them, and getAsInt then throws NumberFormatException, which also yields
            // -100004, while a numeric 12.5 reads as 12.
            if(json==null||json.getAsString().equals("")||json.getAsString().equals("null")){
                return mInteger;
            }
            try{
                return json.getAsInt();
            }catch (NumberFormatException e){
                return mInteger;
            }
        }
    }

    private class LongDefaultAdapter implements JsonDeserializer<Long> {

        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Long mLong=ILLEGAL_LONG_NUMBER;
            // Same rules as the Integer adapter with long parsing: for example "9" gives 9 and "x"
            // gives -100004.
            if(json==null||json.getAsString().equals("")||json.getAsString().equals("null")){
                return mLong;
            }
            try{
                return json.getAsLong();
            }catch (NumberFormatException e){
                return mLong;
            }
        }
    }

    private class DoubleDefaultAdapter implements JsonDeserializer<Double>{

        @Override
        public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Double mDouble=ILLEGAL_DOUBLE_NUMBER;
            if(json==null||json.getAsString().equals("")||json.getAsString().equals("null")){
                return mDouble;
            }
            try{
                return json.getAsDouble();
            }catch (NumberFormatException e){
                return mDouble;
            }
        }
    }

    private class FloatDefaultAdapter implements JsonDeserializer<Float>{
        @Override
        public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Float mFloat=ILLEGAL_FLOAT_NUMBER;
            if(json==null||json.getAsString().equals("")||json.getAsString().equals("null")){
                return mFloat;
            }
            try{
                return json.getAsFloat();
            }catch (NumberFormatException e){
                return mFloat;
            }
        }
    }
    /**
     * Unlike the number adapters, this is a streaming TypeAdapter, so it also handles
     * serialization, where a null String is still written as JSON null.
     */
    private class StringDefaultAdapter extends TypeAdapter<String>{

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if(value==null){
                out.nullValue();
            }else {
                out.value(value);
            }
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // Only reading maps null to an empty string, so a null field that is read and written
            // again comes back as "" rather than null; a number token is returned as its text,
            // e.g. 42 reads as "42".
            if(in.peek()== JsonToken.NULL){
                in.nextNull();
                return NULL_STRING;
            }
            return in.nextString();
        }
    }
}
