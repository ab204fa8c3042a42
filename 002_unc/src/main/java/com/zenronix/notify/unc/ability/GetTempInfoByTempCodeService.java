/*
 * Looks up a whole TemplateBasicBO, not just an id, from a String code.
 */
package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.TemplateBasicBO;

public interface GetTempInfoByTempCodeService {
    TemplateBasicBO getTempIdByTempCode(String tempCode);
}
