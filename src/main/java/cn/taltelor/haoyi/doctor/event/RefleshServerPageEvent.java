/*
 * Has no fields or methods; only its type carries meaning.
 */
package cn.taltelor.haoyi.doctor.event;

public class RefleshServerPageEvent {
}
