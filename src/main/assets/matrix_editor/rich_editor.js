/* Rich text editor of the manuscript page: the Java side calls RE.*, changes are reported back
   through re-callback:// (the HTML) and re-state:// (the active styles) URLs. */
var RE = {};
RE.editor = document.getElementById('editor');
RE.currentImg = null;

RE.callback = function() {
    window.location.href = 're-callback://' + encodeURIComponent(RE.getHtml());
};
RE.setHtml = function(contents) { RE.editor.innerHTML = decodeURIComponent(contents.replace(/\+/g, '%20')); };
RE.getHtml = function() { return RE.editor.innerHTML; };
RE.setBaseTextColor = function(color) { RE.editor.style.color = color; };
RE.setBaseFontSize = function(size) { RE.editor.style.fontSize = size; };
RE.setPadding = function(left, top, right, bottom) {
    RE.editor.style.paddingLeft = left; RE.editor.style.paddingTop = top;
    RE.editor.style.paddingRight = right; RE.editor.style.paddingBottom = bottom;
};
RE.setPlaceholder = function(placeholder) { RE.editor.setAttribute('placeholder', placeholder); };
RE.setInputEnabled = function(enabled) { RE.editor.contentEditable = String(enabled); };
RE.undo = function() { document.execCommand('undo', false, null); };
RE.redo = function() { document.execCommand('redo', false, null); };
RE.setBold = function() { document.execCommand('bold', false, null); };
RE.setItalic = function() { document.execCommand('italic', false, null); };
RE.setUnderline = function() { document.execCommand('underline', false, null); };
RE.setTextColor = function(color) { document.execCommand('foreColor', false, color); };
RE.setJustifyLeft = function() { document.execCommand('justifyLeft', false, null); };
RE.setJustifyCenter = function() { document.execCommand('justifyCenter', false, null); };
RE.setJustifyRight = function() { document.execCommand('justifyRight', false, null); };
RE.insertHTML = function(html) { RE.editor.focus(); document.execCommand('insertHTML', false, html); };
RE.insertImage = function(url, alt, width) {
    RE.insertHTML('<img src="' + url + '" alt="' + alt + '" width="' + width + '" /><br />');
};
RE.insertVideo = function(url, width) {
    RE.insertHTML('<video src="' + url + '" width="' + width + '" controls></video><br />');
};
/* the picture last tapped, handed to the page's editImg */
RE.deleteImg = function() {
    if (RE.currentImg && RE.currentImg.parentNode) {
        RE.currentImg.parentNode.removeChild(RE.currentImg);
        RE.currentImg = null;
        RE.callback();
    }
};
RE.insertAfterImg = function(text) {
    if (RE.currentImg && RE.currentImg.parentNode) {
        var p = document.createElement('p');
        p.textContent = text;
        RE.currentImg.parentNode.insertBefore(p, RE.currentImg.nextSibling);
        RE.callback();
    }
};
RE.editor.addEventListener('input', RE.callback);
RE.editor.addEventListener('click', function(e) {
    if (e.target && e.target.tagName === 'IMG') {
        RE.currentImg = e.target;
        if (window.tmObj) { window.tmObj.editImg(e.target.src); }
    }
});
