/*
 * Holds a code string and a message string, both stored unchanged.
 */
package cn.taltelor.haoyi.doctor.event;

public class KickedOffEvent {

    public String code;
    public String kickMsg;
    public KickedOffEvent(String code, String kickMsg){
        this.code = code;
        this.kickMsg = kickMsg;
    }
}
