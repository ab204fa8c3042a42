/*
 * Contract that takes a DicBO and answers with a BaseBo result.
 */
package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.DicBO;

public interface AddDicService {

    BaseBo addDic(DicBO dicBO);

}
