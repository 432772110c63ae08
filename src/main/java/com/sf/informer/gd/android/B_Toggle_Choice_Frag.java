/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.sf.informer.gd.android;

public class B_Toggle_Choice_Frag {
}
