package com.fiksu.asotracking;

/**
 * Stand-in for the Fiksu tracking library, which no registry serves: only its class is asked for.
 */
public class FiksuTrackingManager
{
}
