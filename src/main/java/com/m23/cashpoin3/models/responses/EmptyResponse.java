package com.m23.cashpoin3.models.responses;

import androidx.appcompat.widget.c0_2;

/**
 * Adds no fields or methods to c0_2 beyond what it inherits.
 */
public final class EmptyResponse extends c0_2 {
}
