package app.models;

/**
 * The totals card of a history page. The pages keep a field of this type but show their totals
 * straight from each history reply, so it carries no values of its own.
 */
public final class TransactionSummary {
}
