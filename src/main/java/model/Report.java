package model;

/** A report, written by the caller's encoder. */
public class Report {
}
