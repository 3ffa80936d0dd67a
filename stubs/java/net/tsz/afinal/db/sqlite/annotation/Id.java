/*
 * Stand-in for afinal's FinalDb (no registry serves afinal): marks the primary-key field of an
 * entity that FinalDb stores. Without it a field named "id" or "_id" is the key.
 */
package net.tsz.afinal.db.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
