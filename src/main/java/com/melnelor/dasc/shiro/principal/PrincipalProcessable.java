/*
 * Empty marker interface; implementing it adds no methods.
 */
package com.melnelor.dasc.shiro.principal;

public interface PrincipalProcessable {
}
