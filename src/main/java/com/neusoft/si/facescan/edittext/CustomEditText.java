/*
 * Formats phone, bank card and ID numbers as they are typed, inserting spaces or hyphens at fixed
 * slots. A styled attribute selects the type. For every type except TYPE_DEFAULT, setup installs a
 * length filter, a restricted key listener and a TextWatcher. onTextChanged records where the edit
 * happened, and afterTextChanged uses that record to rebuild the text with separators and place
 * the cursor again. getTextWithoutTypeAndUpperCase returns the value without separators, and an
 * optional CustomEditTextCtrl is told after each change whether the input is complete.
 */
package com.neusoft.si.facescan.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import com.neusoft.si.facescan.R;

/**
 * 根据定义的类型，在编辑中添加分隔符，如手机号、银行卡号添加空格，身份证号码添加“-”
 */
public class CustomEditText extends ClearEditText {
	/**
	 * 只能输入手机号，输入时带空格
	 */
	public static final int TYPE_PHONE = 0;
	/**
	 * 只能输入银行卡号，输入时带空格
	 */
	public static final int TYPE_BANK_CARD = 1;
	
	/**
	 * 只能输入身份证号，输入时带“-”
	 */
	public static final int TYPE_ID_CARD = 2;
	
	/**
	 * 无任何限制，根据android原生EditText相同
	 */
	public static final int TYPE_DEFAULT = 3;
	
	/**
	 * 定义的输入类型
	 */
	private int contentType;
	
	/**
	 * 最大输入长度（含分隔符）
	 */
	private int maxLength = 100;
	
	/**
	 * Holds the characters that the DigitsKeyListener accepts; it stays null for TYPE_DEFAULT, so
	 * in that case no key listener is installed.
	 */
	private String digits;

	/**
	 * 变化的起始位置
	 */
	private int start;
	/**
	 * 删除的字符串长度
	 */
	private int before;
	/**
	 * 添加的字符串长度
	 */
	private int count;

	/**
	 * parseAttributeSet runs after super(...) returns, so the watcher field initializer has
	 * already run by the time the watcher is registered.
	 */
	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseAttributeSet(context, attrs);
	}

	public CustomEditText(Context context) {
		this(context, null);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	/**
	 * 定位类型
	 */
	private void parseAttributeSet(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.ModuleFsCustomEditText);
		contentType = ta.getInt(R.styleable.ModuleFsCustomEditText_module_fs_customInputType,
				TYPE_DEFAULT);
		ta.recycle();
        // TYPE_DEFAULT leaves the view as a plain edit text, with no filter, no key listener and
        // no watcher.
        if (contentType != TYPE_DEFAULT) {
            initType();
            setSingleLine();
            addTextChangedListener(watcher);
        }
	}
	
	/**
	 * 根据不同类型进行处理
	 */
	private void initType() {
		if (contentType == TYPE_PHONE) {
			// 13 is 11 digits plus two spaces, in slots 4 and 9; the LengthFilter counts
			// separators too.
			maxLength = 13;
			digits = "0123456789 ";
		} else if (contentType == TYPE_BANK_CARD) {
			maxLength = 31;
			digits = "0123456789 ";
		} else if (contentType == TYPE_ID_CARD) {
			// 20 is 18 characters plus two hyphens, in slots 7 and 16.
			maxLength = 20;
			digits = "0123456789Xx-";
		}
		
		// This call must come after digits is set, because the overridden setInputType builds its
		// key listener from digits.
		setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}

	/**
	 * 重写该方法主要为了调用setKeyListener
	 */
	@Override
	public void setInputType(int type) {
		// For the formatted types, the requested type is ignored and the keyboard stays numeric;
		// the listener then accepts exactly the characters in digits, including X and the
		// separator.
		if (contentType == TYPE_DEFAULT) {
			super.setInputType(type);
		} else {
			super.setInputType(InputType.TYPE_CLASS_NUMBER);
			if (!TextUtils.isEmpty(digits)) {
		        setKeyListener(DigitsKeyListener.getInstance(digits));
			}
		}
	}

	/**
	 * 获取输入值，不包括输入的分隔符，并转为大写
	 */
	public String getTextWithoutTypeAndUpperCase() {
		String returnMsg = null;
		// Only the separator of the field's own type is stripped, and toUpperCase turns a typed x
		// into X. Any other contentType returns null.
		switch (contentType) {
		case TYPE_PHONE:
		case TYPE_BANK_CARD:
			returnMsg = super.getText().toString().replace(" ", "").toUpperCase();
			break;
		case TYPE_ID_CARD:
			returnMsg = super.getText().toString().replace("-", "").toUpperCase();
			break;
		case TYPE_DEFAULT:
			returnMsg = super.getText().toString();
			break;
		default:
			break;
		}
		return returnMsg;

	}

	/**
	 * 是否需要添加分隔符
	 */
	private boolean isSpace(int length) {
		// The argument is the 1-based slot being tested in the formatted text. Separator slots are
		// 4, 9 and 14 for phone; 5, 10, 15 and 20 for bank card; and 7 and 16 for ID.
		if (contentType == TYPE_PHONE) {
			return isSpacePhone(length);
		} else if (contentType == TYPE_BANK_CARD) {
			return isSpaceCard(length);
		} else if (contentType == TYPE_ID_CARD) {
			return isSpaceIDCard(length);
		}
		return false;
	}

	/**
	 * 手机号码是否需要添加空格，规则长度是4或者长度加1是5的倍数时添加空格
	 */
	private boolean isSpacePhone(int length) {
		return length >= 4 && (length == 4 || (length + 1) % 5 == 0);
	}

	/**
	 * 银行卡号是否需要添加空格，规则长度不超过20且为5的倍数时添加空格
	 */
	private boolean isSpaceCard(int length) {
		return length <= 20 && length % 5 == 0;
	}
	
	/**
	 * 身份证号码是否需要添加“-”，规则长度为7或者16时添加
	 */
	private boolean isSpaceIDCard(int length) {
		return length == 7 || length == 16;
	}

	/**
	 * 具体处理，主要关注分隔符位置处理
	 */
	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// afterTextChanged receives no edit position, so these values are kept in fields for
			// it to use.
			CustomEditText.this.start = start;
			CustomEditText.this.before = before;
			CustomEditText.this.count = count;

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s == null) {
				return;
			}
			// 输入中间位置判断
			boolean isMiddle = start + count < s.length();
			// 删除时最后位置判断
			boolean isDeleteEnd = !isMiddle && isSpace(s.length());
			// The text is rebuilt when the edit was not at the end, when the text now ends on a
			// separator slot, or when several characters arrived at once. Example: typing a fourth
			// phone digit gives "1381", slot 4 is a separator, and the result is "138 1".
			if (isMiddle || isDeleteEnd || count > 1) {
				String newStr = s.toString();
				// 普通情况，先去除分隔符
                if (contentType == TYPE_PHONE || contentType == TYPE_BANK_CARD) {
                    // All separators are stripped first, so the loop can reinsert them from
                    // scratch wherever the edit shifted them.
                    newStr = newStr.replace(" ", "");
                }else if (contentType == TYPE_ID_CARD) {
                	newStr = newStr.replace("-", "");
                }

				// 逐位添加符号
				StringBuilder sb = new StringBuilder();
				int index = 0;
				for (int i = 0; i < newStr.length(); i++) {
					sb.append(newStr.substring(i, i + 1));
					// i + 2 + index is the slot of the next character, because sb already holds i
					// + 1 characters plus index separators. For "13812345678", a space goes after
					// "138" (slot 4) and after "138 1234" (slot 9).
					if (isSpace(i + 2 + index)) {
                        if (contentType == TYPE_PHONE || contentType == TYPE_BANK_CARD) {
                            sb.append(" ");
                        }else if (contentType == TYPE_ID_CARD) {
                        	sb.append("-");
                        }
						index++;
					}
				}
				// 移除监听，设置好格式后在添加，避免重复操作
				removeTextChangedListener(watcher);
				// 替换整个字符串
				s.replace(0, s.length(), sb);
				// 中间位置输入重新定位光标，主要是多添加而不是粘贴的情况
				if (isMiddle && count <= 1) {
					// After a deletion, the cursor goes to start - before + 1, or back to start -
					// before if that slot is a separator; it is clamped to 0 and to the text
					// length.
					if (count == 0) {
						if (isSpace(start - before + 1)) {
							setSelection(start - before > 0 ? start - before : 0);
						} else {
							setSelection(start - before + 1 > s.length() ? s
									.length() : start - before + 1);
						}
					} else {
						// After a single character is inserted in the middle, the cursor goes
						// after it, one slot further if the checked slot is a separator, and no
						// further than the end.
						if (isSpace(start - before + count)) {
							setSelection(start + count - before + 1 < s.length() ? start
									+ count - before + 1
									: s.length());
						} else {
							setSelection(start + count - before);
						}
					}
				} else {
					// A paste, or an edit at the end, puts the cursor at the end, capped at
					// maxLength.
					setSelection(s.length() <= maxLength ? s.length() : maxLength);
				}
				// 重新添加监听
				addTextChangedListener(watcher);
			}
			
			if (editTextCtrl != null) {
				// The button is enabled only when the formatted text is exactly full length, for
				// example 13 characters for a phone number, or for a bank card when it holds 16 to
				// 19 digits.
				int cardDigits = s.toString().replace(" ", "").length();
				if (contentType == TYPE_BANK_CARD ? (cardDigits >= 16 && cardDigits <= 19)
						: s.length() == maxLength) {
					editTextCtrl.setButton(true);
				} else {
					editTextCtrl.setButton(false);
				}
			}
		}
	};
	
	/**
	 * This callback is optional; while it is null, the completeness check in afterTextChanged is
	 * skipped.
	 */
	private CustomEditTextCtrl editTextCtrl;
	
	public interface CustomEditTextCtrl{
		void setButton(boolean isEnable);
	}
	
	public void setEditTextCtrl(CustomEditTextCtrl editTextCtrl) {
		this.editTextCtrl = editTextCtrl;
	}
}
