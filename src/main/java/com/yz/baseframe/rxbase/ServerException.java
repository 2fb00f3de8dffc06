/*
 * Exception type that RxSubscriber.onError tells apart as an error reported by the server.
 */
package com.yz.baseframe.rxbase;

public class ServerException extends Exception {
    public ServerException(String message){
        super(message);
    }
}
