package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * Evaluation message info, keyed by request number.
 */
@Data
public class EvaluateAPMessageBO implements Serializable {
}
