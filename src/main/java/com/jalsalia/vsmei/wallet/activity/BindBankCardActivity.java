/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.jalsalia.vsmei.wallet.activity;

public class BindBankCardActivity {}
